/*
 * Dialog that shows a swipeable series of guide images with a row of dot indicators, a start
 * button on the final page, and skip buttons. Any of these buttons dismisses it. The constructor
 * sets the content view, onCreate finds the views, reads the page count from a string resource and
 * builds the pages, and bindListeners then keeps the dots and start button in step with the
 * selected page. In right-to-left mode the images are reversed and the pager opens on its last
 * index, so page order and dot order are mirrored. Showing requires an Activity context and a
 * resource flag, and a shown guide writes a preference flag to false.
 */
package com.dorvetec.ohbike.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.dorvetec.ohbike.GUI.BaseDialog;
import com.dorvetec.ohbike.adapter.ViewListPagerAdapter;
import com.dorvetec.ohbike.support.AppUtils;
import com.dorvetec.ohbike.support.SharedPrefsHelper;
import com.dorvetec.scoot.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 初次使用软件，显示引导界面对话框.
 */
public class GuideDialog extends BaseDialog implements View.OnClickListener{
    private ViewPager viewPager;
    private ArrayList<View> pageViews;
    private ArrayList<View> indicatorViews;
    private LinearLayout indicatorLayout;
    private Button startButton;
    private Button skipButton;
	private Context mContext;
    private boolean animateEnabled;
  
    /**
     * Drawables for up to seven pages in left-to-right order; only the first count entries are
     * read.
     */
    private int[] guideImages = new int[] {R.drawable.guide1, R.drawable.guide2, 
            R.drawable.guide3, R.drawable.guide4,
            R.drawable.guide5,R.drawable.guide6,R.drawable.guide7};
    private List<Bitmap> bitmaps = new ArrayList<>();

    /**
     * Default page count, used until onCreate replaces it with the guide_image_count resource.
     */
    int count = guideImages.length;
	
	public GuideDialog(Context context, boolean animateEnabled) {
		super(context, R.style.Dialog);
		this.mContext = context;
        this.animateEnabled = animateEnabled;
        // Set here, before onCreate, so the findViewById calls there find the dialog's views.
        setContentView(R.layout.guide_dialog);
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewPager = (ViewPager) findViewById(R.id.guide_viewpager);
        startButton = (Button) findViewById(R.id.guideButton);
        skipButton = (Button) findViewById(R.id.skipButton);
        indicatorLayout = (LinearLayout) findViewById(R.id.doll_LinearLayout);

        // The resource must hold a decimal integer; it decides how many pages and dots initPages
        // builds.
        count = Integer.parseInt(mContext.getResources().getString(R.string.guide_image_count));

        initPages();
        bindListeners();
    }

    private void bindListeners() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
            @Override
            public void onPageSelected(int position) {
                // Left-to-right, the last page shows the start button; right-to-left, the pager
                // opens on the last index, so index 0 is where the guide ends.
                if(!isRightToLeft){
                    if(position == count - 1) {
                        startButton.setVisibility(View.VISIBLE);
                        startAnimation();
                    } else {
                        startButton.setVisibility(View.GONE);
                    }
                }
                else {
                    if(position == 0) {
                        startButton.setVisibility(View.VISIBLE);
                        startAnimation();
                    } else {
                        startButton.setVisibility(View.GONE);
                    }
                }
                // Right-to-left, page p lights dot size-1-p: with five dots, the opening page 4
                // lights dot 0, which matches the dot initPages marks as selected.
                for (int i = 0; i < indicatorViews.size();i++){
                    if(!isRightToLeft){
                        indicatorViews.get(i).setBackgroundResource(R.drawable.guide_doll_select);
                        if(position != i){
                            indicatorViews.get(i).setBackgroundResource(R.drawable.guide_doll_unselect);
                        }
                    }
                    else {
                        indicatorViews.get(i).setBackgroundResource(R.drawable.guide_doll_unselect);
                        if(position == indicatorViews.size() - i -1){
                            indicatorViews.get(i).setBackgroundResource(R.drawable.guide_doll_select);
                        }
                    }
                }
            }
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        startButton.setOnClickListener(this);
        skipButton.setOnClickListener(this);
    }

    private void startAnimation(){
        if(animateEnabled){
            // Fades the start button in from transparent to opaque over 500 ms.
            AnimationSet animationSet = new AnimationSet(true);
            AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
            alphaAnimation.setDuration(500);
            animationSet.addAnimation(alphaAnimation);
            startButton.startAnimation(animationSet);
        }
    }
	
	private void initPages(){
		pageViews=new ArrayList<View>();
		indicatorViews = new ArrayList<>();
        // In right-to-left order the first count images are reversed so guide1 lands on the last
        // index, where the pager opens.
        if(isRightToLeft == true){
            guideImages = Arrays.copyOfRange(new int[] {R.drawable.guide7,
                    R.drawable.guide6,R.drawable.guide5,R.drawable.guide4,
                    R.drawable.guide3,R.drawable.guide2,R.drawable.guide1}, 7 - count, 7);
        }
		for(int i=0;i < count;i++){
			View view=LayoutInflater.from(mContext).inflate(R.layout.item_viewpager,null);
			ImageView guideImg = (ImageView)view.findViewById(R.id.guideImg);
            ImageView indicatorImg = new ImageView(mContext);

            // Each dot is 5 dp square with 2 dp of margin on both sides.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(AppUtils.dpToPx(mContext,5),AppUtils.dpToPx(mContext,5));
            lp.setMargins(AppUtils.dpToPx(mContext,2),0,AppUtils.dpToPx(mContext,2),0);
            indicatorImg.setLayoutParams(lp);
            if(i == 0){
                indicatorImg.setBackgroundResource(R.drawable.guide_doll_select);
            } else {
                indicatorImg.setBackgroundResource(R.drawable.guide_doll_unselect);
            }
            indicatorLayout.addView(indicatorImg);
            indicatorViews.add(indicatorImg);
			// A resource flag chooses whether the image is set as the view's background or as its
			// content.
			if(AppUtils.getBooleanResource(mContext, R.string.guide_image_isbackground)){
				guideImg.setBackgroundResource(guideImages[i]);
			}else{
				guideImg.setImageResource(guideImages[i]);
			}
			pageViews.add(view);

		}

        layoutViews();

		ViewListPagerAdapter pagerAdapter=new ViewListPagerAdapter(mContext,pageViews);
		// setCurrentItem must come after setAdapter, because the pager has no pages before it.
		viewPager.setAdapter(pagerAdapter);

        if(isRightToLeft){
            // Opens on the last index, which holds guide1 after the reversal above.
            viewPager.setCurrentItem(count-1);
            // 改用左侧的跳过按钮
            View leftSkipButton = findViewById(R.id.leftSkipButton);
            skipButton.setVisibility(View.GONE);
            leftSkipButton.setVisibility(View.VISIBLE);
            leftSkipButton.setOnClickListener(this);
        }

	}

    private void layoutViews(){
        // Pins the dot row along the bottom with a 12 dp margin, and places the 150 by 42 dp start
        // button centred 40 dp above the bottom.
        RelativeLayout.LayoutParams layoutParams= new  RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.bottomMargin = AppUtils.dpToPx(mContext, 12);
        indicatorLayout.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams lrlayoutParams= new  RelativeLayout.LayoutParams(
                AppUtils.dpToPx(mContext,150),
                AppUtils.dpToPx(mContext,42));
        lrlayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lrlayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lrlayoutParams.bottomMargin = AppUtils.dpToPx(mContext,40);
        startButton.setLayoutParams(lrlayoutParams);
    }

	@Override
	protected void onStop() {
		super.onStop();
        try {
            for(Bitmap bitmap : bitmaps){
                if(bitmap != null){
                    bitmap.recycle();
                }
            }
            bitmaps.clear();
        }catch (Exception e){
            e.printStackTrace();
        }
	}

	@Override
	public void show() {
		// Returns without showing when the context is missing or not an Activity, or when the
		// guide_image_show resource is false; only a shown dialog writes the preference.
		if(mContext == null || !(mContext instanceof Activity)){
			return;
		}
		if(!AppUtils.getBooleanResource(mContext, R.string.guide_image_show)){
			return;
		}
		super.show();
        // 都只显示一次
        SharedPrefsHelper.putPreference(mContext, "isFirstEnter1", false);
	}

	@Override
	public void onClick(View v) {
		// The start, skip and left skip buttons all register this listener, so any of them closes
		// the guide.
		dismiss();
	}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
}
