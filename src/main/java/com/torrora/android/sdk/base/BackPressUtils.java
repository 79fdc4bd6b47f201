/*
 * Routes a back press through a FragmentManager's fragments, newest first. The first visible
 * fragment implementing BackPressHandler that returns true consumes the press; fragments that
 * return false do not stop the search. If none does, a non-empty back stack is popped. Only when
 * this returns false should the caller fall back to the default back behavior.
 */
package com.torrora.android.sdk.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.List;

public class BackPressUtils {

    /**
     * Fragment是否处理了back事件
     *
     * @param fragment Fragment对象
     * @return Fragment是否处理了back事件
     */
    public static boolean isFragmentBackHandled(Fragment fragment) {
        // Hidden fragments are skipped even when they implement BackPressHandler.
        return fragment != null
                && fragment.isVisible()
                && fragment instanceof BackPressHandler
                && ((BackPressHandler) fragment).isBackPressHandled();
    }

    public static boolean isActivityBackHandled(FragmentActivity activity) {
        return handleBackPress(activity.getSupportFragmentManager());
    }


    /**
     * 当前Fragment处理back事件
     *
     * @return 是否有Fragment处理了back事件或弹出了回退栈
     */
    public static boolean handleBackPress(FragmentManager fm) {
        List<Fragment> fragmentList = fm.getFragments();
        if (fragmentList == null) {
            return false;
        }
        // 从后往前遍历，后添加的Fragment优先处理
        for (int i = fragmentList.size() - 1; i >= 0; i--) {
            Fragment child = fragmentList.get(i);
            if (isFragmentBackHandled(child)) {
                return true;
            }
        }

        // Popping happens only after no fragment consumed the press; popBackStack is asynchronous,
        // so the entry is removed after this returns.
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
            return true;
        }

        return false;
    }

}
