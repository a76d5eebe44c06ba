/*
 * Calls FocusLink.handleAction from a bare activity and inspects the intents it starts, popped
 * from the application's shadow most recent first. The univsport test then resolves the started
 * link against the manifest and launches FocusLinkActivity with it, checking the two screens that
 * activity starts. The other tests check how an id decides the target.
 */
package com.lornenex.sporteducation.focuslink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.lornenex.common.CommonPhotoViewActivity;
import com.lornenex.module.jiaolian.PdfViewActivity;
import com.lornenex.run.AppDriver;
import com.lornenex.sporteducation.activitys.HomeActivity;
import com.lornenex.sporteducation.grade_publicity.grade_publicity.GradePublicityActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** App links: a univsport link reaches FocusLinkActivity, which opens home and then the link's screen; FocusLink's own rules for ids. */
@RunWith(RobolectricTestRunner.class)
public class FocusLinkActivityTest {

    /** FocusLink is called from a screen of the app. */
    private static android.app.Activity screen() {
        // Built and set up so handleAction has a resumed activity to start from.
        return Robolectric.buildActivity(android.app.Activity.class).setup().get();
    }

    /**
     * Fails at once when nothing more was started, instead of letting a null intent fail later.
     */
    private static Intent next() {
        Intent next = shadowOf(AppDriver.app()).getNextStartedActivity();
        assertNotNull("no activity was started", next);
        return next;
    }

    @Test
    public void aUnivsportLinkOpensHomeAndThenTheLinkedScreen() {
        // the link the app builds for its own action, as a sibling app would hand it on
        FocusLink.handleAction(screen(), "univsport", "rank_public_new_list|x", "");
        // the app's own launcher, then the link itself
        Intent link = next();
        // Popped most recent first, so the link comes out before the launcher that was started
        // ahead of it.
        Intent launcher = next();
        assertEquals(Intent.ACTION_MAIN, launcher.getAction());
        assertEquals("univsport", link.getData().getScheme());
        // Resolving through the package manager checks that the manifest gives the univsport
        // scheme to FocusLinkActivity.
        ResolveInfo target = AppDriver.app().getPackageManager().resolveActivity(link, 0);
        assertNotNull("nothing takes " + link.getData(), target);
        assertEquals(FocusLinkActivity.class.getName(), target.activityInfo.name);

        // Setting the class name makes the link explicit, so buildActivity can create that
        // activity with the link's data.
        Robolectric.buildActivity(FocusLinkActivity.class, link.setClassName(AppDriver.app(), target.activityInfo.name)).setup();
        Intent linked = next();
        Intent home = next();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(GradePublicityActivity.class.getName(), linked.getComponent().getClassName());
        // flag "0" is the value the grade publicity tests use for the rank list.
        assertEquals("0", linked.getStringExtra("flag"));
    }

    @Test
    public void aDocumentIdOpensTheDocumentViewerWhateverTheAction() {
        // The upper-case .PDF still reaches the PDF viewer under the previewImage action, so here
        // the id chooses the target, not the action.
        FocusLink.handleAction(screen(), "previewImage", "https://files.example/rules.PDF", "");
        Intent next = next();
        assertEquals(PdfViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://files.example/rules.PDF", next.getStringExtra("url"));
    }

    @Test
    public void previewImageShowsEachCommaSeparatedPicture() {
        // The trailing comma adds no empty picture; only the two names checked below come out.
        FocusLink.handleAction(screen(), "previewImage", "a.jpg,b.jpg,", "");
        Intent next = next();
        assertEquals(CommonPhotoViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(List.of("a.jpg", "b.jpg"), next.getStringArrayListExtra(CommonPhotoViewActivity.LIST_DATA));
    }
}
