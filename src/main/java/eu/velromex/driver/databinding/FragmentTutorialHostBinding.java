/*
 * Holds direct references to the tutorial host layout's views. inflate builds the tree, and bind
 * looks up each required child by id, either returning a holder or throwing if one is absent.
 * There are no variables or observers, and every field is fixed once built.
 */
package eu.velromex.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import eu.velromex.driver.R;

public final class FragmentTutorialHostBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final ConstraintLayout buttonsLayout;

    public final ImageView icBack;

    public final ImageView image;

    public final Button nextBtn;

    public final Button prevBtn;

    public final ViewPager2 viewPager2;

    private FragmentTutorialHostBinding(ConstraintLayout rootView, ConstraintLayout buttonsLayout,
                                        ImageView icBack, ImageView image, Button nextBtn, Button prevBtn,
                                        ViewPager2 viewPager2) {
        this.rootView = rootView;
        this.buttonsLayout = buttonsLayout;
        this.icBack = icBack;
        this.image = image;
        this.nextBtn = nextBtn;
        this.prevBtn = prevBtn;
        this.viewPager2 = viewPager2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentTutorialHostBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentTutorialHostBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                      boolean attachToParent) {
        // The layout is inflated without attaching and then added by hand. This way root is the
        // layout's own top view, which bind needs, rather than the parent. parent must be non-null
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_tutorial_host, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentTutorialHostBinding bind(View rootView) {
        int id;
        // Each lookup stores its id before searching. On a break, id therefore still names the
        // view that was not found.
        missingId: {
            id = R.id.buttonsLayout;
            ConstraintLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
            if (buttonsLayout == null) {
                break missingId;
            }

            id = R.id.icBack;
            ImageView icBack = ViewBindings.findChildViewById(rootView, id);
            if (icBack == null) {
                break missingId;
            }

            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.nextBtn;
            Button nextBtn = ViewBindings.findChildViewById(rootView, id);
            if (nextBtn == null) {
                break missingId;
            }

            id = R.id.prevBtn;
            Button prevBtn = ViewBindings.findChildViewById(rootView, id);
            if (prevBtn == null) {
                break missingId;
            }

            id = R.id.viewPager2;
            ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
            if (viewPager2 == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout. A layout whose top view is another type would
            // throw ClassCastException here.
            return new FragmentTutorialHostBinding((ConstraintLayout) rootView, buttonsLayout,
                    icBack, image, nextBtn, prevBtn, viewPager2);
        }
        // getResourceName turns the numeric id into its package:type/name form for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
