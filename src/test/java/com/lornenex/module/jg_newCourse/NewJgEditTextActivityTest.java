/*
 * Tests the single-text edit screen, built with Compose. freshFrames before each test and close
 * after it set up and end ComposeNodes' access to the screen. Text is typed with ComposeNodes, a
 * back key event is sent to the activity, and Robolectric's shadow then gives the result code and
 * the result intent's "text" extra.
 */
package com.lornenex.module.jg_newCourse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import com.lornenex.module.ComposeNodes;
import com.lornenex.run.Screen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Editing one text of an institution: shows the title handed in; back hands the edited text to the caller, and an edit of more than 16 characters is refused. */
@RunWith(RobolectricTestRunner.class)
public class NewJgEditTextActivityTest {

    @Before
    public void freshFrames() {
        ComposeNodes.freshFrames();
    }

    @After
    public void closeCompose() {
        ComposeNodes.close();
    }

    @Test
    public void backHandsTheEditedTextToTheCaller() {
        Screen.login("7", "1");
        Bundle extras = Screen.extras("title", "机构简称", "value", "浪花", "type", "text");
        Screen s = Screen.open(null, NewJgEditTextActivity.class, extras);
        // The title extra must appear among the screen's Compose texts.
        assertTrue(ComposeNodes.texts(s).toString(), ComposeNodes.texts(s).contains("机构简称"));
        Activity screen = s.top();
        ComposeNodes.type(s, "浪花游泳俱乐部");
        // This text has 17 characters, one over 16, so it is refused and the 7-character text
        // typed before it stays.
        ComposeNodes.type(s, "浪花游泳俱乐部杭州西湖分部第一训练");
        // Only ACTION_DOWN is sent; back on its own finishes the screen and sets the result.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("浪花游泳俱乐部", shadowOf(screen).getResultIntent().getStringExtra("text"));
    }

    @Test
    public void aTextOfSixteenCharactersIsKept() {
        Screen.login("7", "1");
        Bundle extras = Screen.extras("title", "机构简称", "value", "浪花", "type", "text");
        Screen s = Screen.open(null, NewJgEditTextActivity.class, extras);
        Activity screen = s.top();
        // Exactly 16 characters, so the limit lets 16 through.
        ComposeNodes.type(s, "浪花游泳俱乐部杭州西湖分部训练营");
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("浪花游泳俱乐部杭州西湖分部训练营", shadowOf(screen).getResultIntent().getStringExtra("text"));
    }
}
