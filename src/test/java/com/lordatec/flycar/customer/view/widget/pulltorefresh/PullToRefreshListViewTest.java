/*
 * Drives a PullToRefreshListView inside a Robolectric activity with synthetic drags and checks
 * which refresh callbacks fire. Each test sets a mode and a listener, then calls pull with a
 * signed distance: positive moves the finger down the screen, negative moves it up. The shared
 * pulls list records callback names in call order, so its size or contents show how many refreshes
 * started and in which direction. The tests expect onRefreshComplete to be called before a further
 * pull can start another refresh.
 */
package com.lordatec.flycar.customer.view.widget.pulltorefresh;

import android.app.Activity;
import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A pull refreshes only in the directions the mode allows, once, until the refresh completes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PullToRefreshListViewTest {
    private PullToRefreshListView view;
    /**
     * A fresh list for every test, since JUnit creates a new test instance for each test method.
     */
    private final List<String> pulls = new ArrayList<String>();

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new PullToRefreshListView(activity, null);
        activity.setContentView(view);
        // The view needs a real size so that the touches at (100, 240) fall inside its 320 x 480
        // bounds.
        view.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 320, 480);
    }

    /**
     * Sends one gesture from x = 100 and the vertical middle, y = 240, moving dy pixels in two
     * equal steps and lifting at the end; for example, pull(-200) moves to 140, then to 40, and
     * lifts at 40. All four events share one down time and are spaced 10 ms apart.
     */
    private void pull(int dy) {
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 240, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_MOVE, 100, 240 + dy / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_MOVE, 100, 240 + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 30, MotionEvent.ACTION_UP, 100, 240 + dy, 0));
    }

    @Test
    public void pullUpRefreshesOnceUntilComplete() {
        view.setMode(PullMode.PULL_UP_TO_REFRESH);
        view.setOnRefreshListener(new OnPullRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                pulls.add("refresh");
            }
        });
        // PULL_UP_TO_REFRESH does not allow a downward pull, and a 40-pixel upward pull is
        // expected to be too short to start a refresh.
        pull(200);
        assertFalse(view.isRefreshing());
        pull(-40);
        assertFalse(view.isRefreshing());
        pull(-200);
        // A second pull while a refresh is still running must not call the listener again, which
        // the size check of 1 confirms.
        pull(-200);
        assertTrue(view.isRefreshing());
        assertEquals(1, pulls.size());
        view.onRefreshComplete();
        assertFalse(view.isRefreshing());
        // The pull-down indicator is the list's first row.
        assertEquals(1, view.getRefreshableView().getHeaderViewsCount());
    }

    @Test
    public void directionsFollowTheMode() {
        // PullToRefreshListener has one callback per direction, unlike the single onRefresh of
        // OnPullRefreshListener, so the log shows which way each refresh went.
        view.setOnRefreshListener(new PullToRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pulls.add("down");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pulls.add("up");
            }
        });
        view.setMode(PullMode.BOTH);
        pull(200);
        // Each refresh is completed before the next pull, so the upward pull can start a refresh
        // of its own.
        view.onRefreshComplete();
        pull(-200);
        view.onRefreshComplete();
        // With the mode DISABLED, the last downward pull adds nothing, which leaves exactly the
        // two entries.
        view.setMode(PullMode.DISABLED);
        pull(200);
        assertEquals("[down, up]", pulls.toString());
    }
}
