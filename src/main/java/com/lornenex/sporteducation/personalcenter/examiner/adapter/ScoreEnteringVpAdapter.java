/*
 * Pages through a fixed list of fragments and records the tag of each fragment it instantiates, so
 * clearFragments can remove all of them from the FragmentManager in one go. Tags use the
 * "android:switcher:viewId:itemId" form that FragmentPagerAdapter gives its own fragments, so
 * findFragmentByTag finds them. instantiateItem opens a private transaction on first use.
 * clearFragments queues a remove for each recorded tag, commits synchronously, and drops the
 * transaction; the next instantiateItem then opens a new one.
 */
package com.lornenex.sporteducation.personalcenter.examiner.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.lornenex.baselib.utils.ListUtils;
import com.lornenex.baselib.utils.LogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScoreEnteringVpAdapter extends FragmentPagerAdapter {

    private final FragmentManager fragmentManager;
    private List<Fragment> fragments;
    /**
     * Null until the first instantiateItem and again after each successful clearFragments.
     */
    private FragmentTransaction currentTransaction = null;
    /**
     * Keyed by tag, with the container view id as the value; clearFragments reads only the keys.
     * Instantiating the same position again overwrites its entry rather than adding a duplicate.
     */
    private Map<String, Integer> fragmentTags = null;


    public ScoreEnteringVpAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
        super(fragmentManager);
        this.fragmentManager = fragmentManager;
        this.fragments = fragments;
        fragmentTags = new HashMap<>();
    }

    /**
     * For example, a container id of 100 and an item id of 2 give "android:switcher:100:2".
     */
    private static String makeFragmentName(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }

    /**
     * Removes every fragment whose tag was recorded in instantiateItem from the fragment manager.
     */
    public void clearFragments() {
        // This uses the transaction opened in instantiateItem. Before any page is instantiated
        // since the last clear it only logs.
        if (currentTransaction == null) {
            LogUtils.error("ScoreEnteringVpAdapter", "clearFragment: mCurTransaction is null");
            return;
        }
        if (ListUtils.isMapEmpty(fragmentTags)) {
            LogUtils.error("ScoreEnteringVpAdapter", "clearFragment: tagsList is empty");
            return;
        }

        for (Map.Entry<String, Integer> entrySet : fragmentTags.entrySet()) {
            Fragment fragment = fragmentManager.findFragmentByTag(entrySet.getKey());
            currentTransaction.remove(fragment);
        }
        // commitNow runs the removals before returning, so the fragments are gone once this method
        // ends.
        currentTransaction.commitNow();
        currentTransaction = null;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // A separate transaction, opened on first use after each clear, apart from the one the
        // base class manages.
        if (currentTransaction == null) {
            currentTransaction = fragmentManager.beginTransaction();
        }
        // getItemId is not overridden, so it returns the position. The tag built here then matches
        // the one the base class gives the fragment it adds.
        long itemId = getItemId(position);
        int viewId = container.getId();

        String fragmentName = makeFragmentName(viewId, itemId);
        LogUtils.error("ScoreEnteringVpAdapter", "instantiateItem: name:" + fragmentName + " viewId:" + viewId);
        fragmentTags.put(fragmentName, viewId);
        // The base class does the actual add or attach in its own transaction; this method only
        // records the tag.
        return super.instantiateItem(container, position);
    }
}
