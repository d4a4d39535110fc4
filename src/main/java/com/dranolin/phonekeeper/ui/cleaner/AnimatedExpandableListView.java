package com.dranolin.phonekeeper.ui.cleaner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import java.util.HashSet;
import java.util.Set;

import javax.annotation.CheckForNull;

/**
 * ExpandableListView whose child rows unfold from the top when a group opens and fold up before
 * it closes. The animated calls need an AnimatedExpandableListAdapter; with any other adapter they
 * expand and collapse at once.
 */
public class AnimatedExpandableListView extends ExpandableListView {
    private static final long ANIMATION_DURATION = 300L;

    @CheckForNull
    private AnimatedExpandableListAdapter animatedAdapter;

    public AnimatedExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        super.setAdapter(adapter);
        animatedAdapter = adapter instanceof AnimatedExpandableListAdapter
                ? (AnimatedExpandableListAdapter) adapter : null;
    }

    /**
     * Rows of the group built during the animation time unfold as they appear.
     */
    public boolean expandGroupWithAnimation(int groupPosition) {
        if (animatedAdapter != null) {
            AnimatedExpandableListAdapter adapter = animatedAdapter;
            adapter.animatedGroups.add(groupPosition);
            postDelayed(() -> adapter.animatedGroups.remove(groupPosition), ANIMATION_DURATION);
        }
        return expandGroup(groupPosition);
    }

    /**
     * The visible rows of the group fold up first; the group closes when they are done.
     */
    public boolean collapseGroupWithAnimation(int groupPosition) {
        boolean isAnimated = false;
        if (animatedAdapter != null) {
            for (int i = 0; i < getChildCount(); i++) {
                long packedPosition = getExpandableListPosition(getFirstVisiblePosition() + i);
                if (getPackedPositionType(packedPosition) == PACKED_POSITION_TYPE_CHILD
                        && getPackedPositionGroup(packedPosition) == groupPosition) {
                    getChildAt(i).startAnimation(newRowAnimation(1f, 0f));
                    isAnimated = true;
                }
            }
        }
        if (!isAnimated) {
            return collapseGroup(groupPosition);
        }
        postDelayed(() -> collapseGroup(groupPosition), ANIMATION_DURATION);
        return true;
    }

    private static Animation newRowAnimation(float fromHeight, float toHeight) {
        ScaleAnimation animation = new ScaleAnimation(1f, 1f, fromHeight, toHeight,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(ANIMATION_DURATION);
        // A folded row stays folded until the group closes; getChildView clears it on reuse.
        animation.setFillAfter(true);
        return animation;
    }

    /**
     * Subclasses give their child rows and counts through getRealChildView and
     * getRealChildrenCount; this class adds the animation around them.
     */
    public static abstract class AnimatedExpandableListAdapter extends BaseExpandableListAdapter {
        private final Set<Integer> animatedGroups = new HashSet<>();

        public abstract View getRealChildView(int groupPosition, int childPosition, boolean isLastChild,
                                              View convertView, ViewGroup parent);

        public abstract int getRealChildrenCount(int groupPosition);

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                                 View convertView, ViewGroup parent) {
            View view = getRealChildView(groupPosition, childPosition, isLastChild, convertView, parent);
            if (animatedGroups.contains(groupPosition)) {
                view.startAnimation(newRowAnimation(0f, 1f));
            } else {
                view.clearAnimation();
            }
            return view;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return getRealChildrenCount(groupPosition);
        }
    }
}
