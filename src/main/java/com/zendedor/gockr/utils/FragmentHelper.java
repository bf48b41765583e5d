/*
 * Manages a fixed list of fragments in one container, set through Builder and put in place as soon
 * as build() runs. Without the back stack, every fragment is added at the start and only showIndex
 * is visible, so show() only swaps hide and show. With the back stack, only the first fragment is
 * added, and show() hides the current one, shows or adds the target, and records a back-stack
 * entry. lastPosition and positionHistory are shared between show() and popBackStack(), which must
 * stay in step so that popping restores the right current position.
 */
package com.zendedor.gockr.utils;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

/**
 * 自动管理fragment
 */
public final class FragmentHelper {
    /**
     * Kept by reference and read on every call, so setters called on this Builder after build()
     * change later behaviour.
     */
    private final Builder builder;
    /**
     * Starts at showIndex, the fragment made visible by initialize().
     */
    private int lastPosition;
    /**
     * Positions shown before each back stack entry added by show().
     */
    private final Deque<Integer> positionHistory = new ArrayDeque<>();

    private FragmentHelper(Builder builder) {
        this.builder = builder;
        this.lastPosition = builder.getShowIndex();
        initialize();
    }

    private void initialize() {
        List<Fragment> fragmentList = builder.getFragmentList();
        int length = fragmentList.size();
        // In back-stack mode only the showIndex fragment is added, as one back-stack entry; the
        // rest are added when first shown. This first entry is the one counted by the default
        // exitBackStackEntryCount of 1.
        if (builder.isAddToBackStack) {

            builder.getFragmentManager().beginTransaction()
                    .add(builder.getReplace(), fragmentList.get(builder.getShowIndex()))
                    .addToBackStack(builder.getBackStackName())
                    .commitAllowingStateLoss();
        } else {
            // Each fragment gets its own transaction in the same container and is hidden unless it
            // is showIndex, so all of them stay attached and show() never has to add.
            for (int i = 0; i < length; i++) {
                FragmentTransaction fragmentTransaction = builder.getFragmentManager()
                        .beginTransaction();
                if (i == builder.getShowIndex()) {
                    fragmentTransaction.add(builder.getReplace(), fragmentList.get(i))
                            .show(fragmentList.get(i))
                            .commitAllowingStateLoss();
                } else {
                    fragmentTransaction.add(builder.getReplace(), fragmentList.get(i))
                            .hide(fragmentList.get(i))
                            .commitAllowingStateLoss();
                }
            }
        }
    }

    /**
     * @return 是否拦截backPressed事件
     */
    public boolean popBackStack() {
        if (!builder.isAddToBackStack)
            return false;
        // Stops at exitBackStackEntryCount; with the default of 1 the initial entry is never
        // popped, and false tells the caller to handle back itself.
        if (builder.getFragmentManager().getBackStackEntryCount() == builder.getExitBackStackEntryCount()) {
            return false;
        } else {
            builder.getFragmentManager().popBackStack();
            // Restores the position that was visible before the popped entry.
            Integer previous = positionHistory.poll();
            if (previous != null) lastPosition = previous;
            return true;
        }

    }

    public static Builder builder() {
        return new Builder();
    }

    public void show(final int position) {
        // Showing the visible position does nothing, so no empty back-stack entry or history push
        // is made.
        if (position == lastPosition) return;
        if (builder.isAddToBackStack) {
            FragmentTransaction fragmentTransaction = builder.getFragmentManager().beginTransaction();
            Fragment target = builder.getFragmentList().get(position);
            fragmentTransaction.hide(builder.getFragmentList().get(lastPosition));
            // A fragment reached through an earlier show() is already added, and adding it again
            // would throw, so it is only shown.
            if (target.isAdded()) {
                fragmentTransaction.show(target);
            } else {
                fragmentTransaction.add(builder.getReplace(), target);
            }
            fragmentTransaction.addToBackStack(builder.getBackStackName())
                    .commitAllowingStateLoss();
            // The outgoing position is pushed in step with each back-stack entry, so poll() in
            // popBackStack takes the most recent one first.
            positionHistory.push(lastPosition);
        } else {
            FragmentTransaction fragmentTransaction = builder.getFragmentManager().beginTransaction();
            fragmentTransaction.hide(builder.getFragmentList().get(lastPosition))
                    .show(builder.getFragmentList().get(position))
                    .commitAllowingStateLoss();
        }
        lastPosition = position;
    }

    public static final class Builder {
        private FragmentManager fragmentManager;
        private List<Fragment> fragmentList;
        /**
         * Container view id that every add() in this class targets.
         */
        private int replace;
        /**
         * Index into fragmentList that is visible first; it also seeds lastPosition.
         */
        private int showIndex;
        private boolean isNeedAnimation = true;
        private boolean isAddToBackStack;
        private String backStackName;
        private int exitBackStackEntryCount = 1;


        public Builder() {
        }

        public Builder setFragmentManager(@NonNull FragmentManager fragmentManager) {
            this.fragmentManager = Preconditions.checkNotNull(fragmentManager);
            return this;
        }

        public Builder setFragmentList(@NonNull List<Fragment> fragmentList) {
            this.fragmentList = Preconditions.checkNotNull(fragmentList);
            return this;
        }

        public Builder setReplace(@IdRes int replace) {
            this.replace = replace;
            return this;
        }

        public Builder setShowIndex(int showIndex) {
            this.showIndex = showIndex;
            return this;
        }

        public Builder setNeedAnimation(boolean needAnimation) {
            isNeedAnimation = needAnimation;
            return this;
        }

        public Builder setAddToBackStack(boolean addToBackStack) {
            isAddToBackStack = addToBackStack;
            return this;
        }

        public Builder setBackStackName(String backStackName) {
            this.backStackName = backStackName;
            return this;
        }

        public Builder setExitBackStackEntryCount(int exitBackStackEntryCount) {
            this.exitBackStackEntryCount = exitBackStackEntryCount;
            return this;
        }

        public int getExitBackStackEntryCount() {
            return exitBackStackEntryCount;
        }

        public boolean isAddToBackStack() {
            return isAddToBackStack;
        }

        public String getBackStackName() {
            return backStackName;
        }

        public FragmentManager getFragmentManager() {
            return fragmentManager;
        }

        public List<Fragment> getFragmentList() {
            return fragmentList;
        }

        public int getReplace() {
            return replace;
        }

        public int getShowIndex() {
            return showIndex;
        }

        public boolean isNeedAnimation() {
            return isNeedAnimation;
        }

        /**
         * The constructor commits the initial transactions, so the fragment manager, fragment list
         * and container id must be set before build().
         */
        public FragmentHelper build() {
            return new FragmentHelper(this);
        }
    }
}
