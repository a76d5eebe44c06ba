package com.lornenex.sporteducation.personalcenter.examiner.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.personalcenter.examiner.beans.ScoreEnteringSubjectItemBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * The subject rows of score entry, as ScoreEnteringActivity fills them from score_entry_list: a
 * given result is drawn passed or not passed, an ungiven one offers the pick. (The screen itself
 * parses its subjects with Gson into a bean holding a Bitmap, which a desktop JVM refuses.)
 */
@RunWith(RobolectricTestRunner.class)
public class ScoreEnteringSubjectAdapterTest {

    private static ScoreEnteringSubjectItemBean subject(String name, String score) {
        ScoreEnteringSubjectItemBean bean = new ScoreEnteringSubjectItemBean();
        bean.setSubject(name);
        bean.setScore(score);
        return bean;
    }

    @Test
    public void aGivenResultIsDrawnPassedOrNotAndAnUngivenOneOffersThePick() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ScoreEnteringSubjectAdapter adapter = new ScoreEnteringSubjectAdapter(activity, Arrays.asList(
                subject("蛙泳50米", "Y"), subject("自由泳50米", "N"), subject("仰泳50米", "")), R.layout.item_score_entering_subject_adapter);
        FrameLayout parent = new FrameLayout(activity);
        View passed = adapter.getView(0, null, parent), failed = adapter.getView(1, null, parent), open = adapter.getView(2, null, parent);
        assertEquals("合格", ((TextView) passed.findViewById(R.id.tv_score)).getText().toString());
        assertEquals(1, passed.findViewById(R.id.cl_score).getBackground().getLevel());
        assertEquals("不合格", ((TextView) failed.findViewById(R.id.tv_score)).getText().toString());
        assertEquals(2, failed.findViewById(R.id.cl_score).getBackground().getLevel());
        assertEquals(View.VISIBLE, open.findViewById(R.id.cl_score_container).getVisibility());
        assertEquals("请选择", ((TextView) open.findViewById(R.id.tv_choose_score)).getText().toString());
    }
}
