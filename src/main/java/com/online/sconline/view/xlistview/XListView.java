/*
 * Adds refresh and load-more triggers to a ListView, using two plain TextViews as the header and
 * footer. The enable setters attach or detach those views. The start methods set a busy flag,
 * switch the hint to the loading text and call the listener, which must be set first. The stop
 * methods clear the flag and restore the hint. dispatchTouchEvent watches for the pull gesture,
 * and the list listens to its own scroll state to spot the end.
 */
package com.online.sconline.view.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.online.sconline.R;
import com.online.sconline.utils.ScreenTools;

/**
 * ListView with a refresh header and a load-more footer, each shown only while enabled. A
 * refresh starts from a click on the header or a pull down at the top of the list; loading more
 * starts from a click on the footer or when a scroll stops at the end of the list. Each runs
 * once until stopRefresh or stopLoadMore.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    private final TextView mHeaderView;
    private final TextView mFooterView;
    private IXListViewListener mListViewListener;
    private boolean mEnablePullRefresh;
    private boolean mEnablePullLoad;
    /**
     * The busy flags stay true from a start until the matching stop, which blocks a second
     * onRefresh or onLoadMore in between.
     */
    private boolean mPullRefreshing;
    private boolean mPullLoading;
    /**
     * Holds the Y of the last ACTION_DOWN, which is the start point of the pull distance.
     */
    private float mDownY;

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHeaderView = newHintView(context, R.string.xlistview_header_hint_normal);
        mHeaderView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startRefresh();
            }
        });
        mFooterView = newHintView(context, R.string.xlistview_footer_hint_normal);
        mFooterView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        // The list is its own scroll listener; a caller that sets another listener replaces it and
        // loses load-on-scroll.
        setOnScrollListener(this);
    }

    private TextView newHintView(Context context, int textId) {
        TextView view = new TextView(context);
        int padding = ScreenTools.instance(context).dip2px(12);
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER);
        view.setText(textId);
        return view;
    }

    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
        if (!enable) {
            // Removing the header takes the hint off screen, and startRefresh also checks the
            // enable flag, so neither a click nor a pull can start a refresh.
            removeHeaderView(mHeaderView);
        } else if (getHeaderViewsCount() == 0) {
            // The header is added only when none is present, so repeated enables do not add it
            // twice. isSelectable false keeps the hint from acting as a selectable row.
            addHeaderView(mHeaderView, null, false);
        }
    }

    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        if (!enable) {
            removeFooterView(mFooterView);
        } else if (getFooterViewsCount() == 0) {
            addFooterView(mFooterView, null, false);
        }
    }

    public void setXListViewListener(IXListViewListener listener) {
        mListViewListener = listener;
    }

    public void stopRefresh() {
        mPullRefreshing = false;
        // Restores the idle hint that startRefresh replaced with the loading text.
        mHeaderView.setText(R.string.xlistview_header_hint_normal);
    }

    public void stopLoadMore() {
        mPullLoading = false;
        mFooterView.setText(R.string.xlistview_footer_hint_normal);
    }

    private void startRefresh() {
        if (mEnablePullRefresh && !mPullRefreshing) {
            mPullRefreshing = true;
            mHeaderView.setText(R.string.xlistview_hint_loading);
            // The flag and text change before the callback, so a listener that calls stopRefresh
            // synchronously still ends in the idle state.
            mListViewListener.onRefresh();
        }
    }

    private void startLoadMore() {
        if (mEnablePullLoad && !mPullLoading) {
            mPullLoading = true;
            mFooterView.setText(R.string.xlistview_hint_loading);
            // Uses the same order as startRefresh, for the same reason.
            mListViewListener.onLoadMore();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // With a 48 px header, the release must land more than 96 px below the press.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Recorded on every press, even away from the top, so the distance is always measured
            // from the latest press.
            mDownY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_UP && getFirstVisiblePosition() == 0
                && ev.getY() - mDownY > 2 * mHeaderView.getHeight()) {
            // Dragged down by more than twice the header's height with the top row in view.
            startRefresh();
        }
        // The event always goes on to ListView, so the pull check never blocks scrolling or
        // clicks.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // getCount includes the header and footer, so with the footer attached the last position
        // is the footer itself. Loading starts only once the footer row is on screen and scrolling
        // has stopped.
        if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
            startLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    /**
     * Both callbacks run from a click, touch or scroll event on the UI thread, and the implementer
     * ends each with stopRefresh or stopLoadMore.
     */
    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }
}
