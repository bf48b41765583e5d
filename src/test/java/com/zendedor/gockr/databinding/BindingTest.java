/*
 * Checks, under Robolectric with a plain Application, that the data binding path returns the
 * layout's generated binding with its views wired. One test inflates item_interest and checks
 * several things: the binding's class, its root and view fields, that binding the root again
 * returns the same object, and that a set item's label reaches the text view once the main looper
 * runs. The other test sets an activity's content and checks that the bound version view is the
 * one in the activity.
 */
package com.zendedor.gockr.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.zendedor.gockr.R;
import com.zendedor.gockr.bean.DictData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingTest {

    @Test
    public void inflateGivesTheLayoutsBindingAndBindReturnsIt() {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        // With a null parent and attachToParent false, the inflated layout root itself is what
        // gets bound.
        ItemInterestBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_interest, null, false);

        assertEquals(ItemInterestBindingImpl.class, binding.getClass());
        assertSame(binding.getRoot(), binding.itemInterest);
        assertSame(binding.getRoot().findViewById(R.id.rvTextView), binding.rvTextView);
        // bind(root) first looks for a binding already kept on the root's tag, so it hands back
        // this instance rather than making a new one.
        assertSame(binding, DataBindingUtil.bind(binding.getRoot()));

        DictData item = new DictData();
        item.setDictLabel("人像");
        binding.setItem(item);
        // Rebinds run as posts to the UI thread's looper, so the main looper is idled before the
        // text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("人像", binding.rvTextView.getText().toString());
    }

    @Test
    public void setContentViewBindsTheActivitysLayout() {
        // setup() takes the activity through its start-up, so it has a window whose content can
        // then be set.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityGuanyuBinding binding = DataBindingUtil.setContentView(activity, R.layout.activity_guanyu);

        assertNotNull(binding);
        assertSame(activity.findViewById(R.id.about_tv_version), binding.aboutTvVersion);
    }
}
