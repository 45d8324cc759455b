/*
 * Shows a Baidu street-level panorama at a position passed in the arguments Bundle, together with
 * the GPS time and a load-status line. newInstance stores the Bundle. onViewCreated attaches a
 * listener that posts status text to the main thread, then reads the coordinates, heading, time
 * and marker type, converts the coordinates unless the marker is a user track, and points the view
 * at them. The header subtitle comes from the same Bundle, and the single navigation item posts a
 * GOBACK event. Pause, resume and destroy are forwarded to the panorama view.
 */
package com.online.sconline.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.InjectView;

import com.baidu.lbsapi.panoramaview.PanoramaView;
import com.baidu.lbsapi.panoramaview.PanoramaViewListener;
import com.baidu.mapapi.model.LatLng;
import com.online.sconline.R;
import com.online.sconline.entity.CustomNavigationItem;
import com.online.sconline.events.ManualOperationEvent;
import com.online.sconline.models.profile.CarMarkerType;
import com.online.sconline.models.profile.ManualOperationType;
import com.online.sconline.modules.DaggerMainActivityComponent;
import com.online.sconline.utils.PublicClass;

import java.util.ArrayList;
import java.util.List;

public class Module_Panorama_Fragment extends BaseFragment implements HeaderController
{
	private final static String TAG = "Module_Panorama_Fragment";

	@InjectView(R.id.panoramaview) PanoramaView panoramaview;
	@InjectView(R.id.tab_map_showdatetime_group)ViewGroup showdatetime_group;
	@InjectView(R.id.tab_map_curtime) TextView curtimetxt;
    @InjectView(R.id.tab_map_loadstatus) TextView loadstatustxt;
	//状态控制变量
	private boolean isrefreshing = false;
	private boolean fragment_exited = false;
	private int cur_pulltype = -1;

    /**
     * Bound to the main looper, so listener callbacks arriving on any thread update the TextViews
     * on the UI thread.
     */
    private Handler mainhandler = new Handler(Looper.getMainLooper());
    private Bundle bundledata = null;

	/**
	 * data may be null; then onViewCreated skips positioning and getTitleContentString returns
	 * null.
	 */
	static Module_Panorama_Fragment newInstance(Bundle data)
	{
		Module_Panorama_Fragment fragment = new Module_Panorama_Fragment();
		fragment.setArguments(data);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		fragment_exited = false;
	}

	@Override
	protected void injectObjects() {
		DaggerMainActivityComponent.builder()
				.activityModule(activityModule())
				.applicationComponent(applicationComponent())
				.build()
				.inject(this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.more_panorama_fragment;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		// Each callback posts its text through mainhandler instead of touching loadstatustxt
		// directly.
		panoramaview.setPanoramaViewListener(new PanoramaViewListener() {
			@Override
			public void onLoadPanoramaBegin() {
                mainhandler.post(new Runnable() {
                    @Override
                    public void run() {
                        loadstatustxt.setText("正在载入中...");
                    }
                });
            }
			@Override
			public void onLoadPanoramaEnd(String s) {
                mainhandler.post(new Runnable() {
                    @Override
                    public void run() {
                        loadstatustxt.setText("载入完成");
                    }
                });
			}
			@Override
			public void onLoadPanoramaError(String s) {
                mainhandler.post(new Runnable() {
                    @Override
                    public void run() {
                        loadstatustxt.setText("载入失败");
                    }
                });
			}
		});
		// The image level is set before setPanorama is called below.
		panoramaview.setPanoramaImageLevel(PanoramaView.ImageDefinition.ImageDefinitionHigh);

		Bundle bundle = getArguments();
		if(bundle != null)
		{
			// Missing keys give 0 from getDouble and getInt and null from getString. For example,
			// a Bundle without carmarkertype yields 0, which is then compared with UserTrack's
			// value.
			double longitude = bundle.getDouble("longitude");
			double latitude = bundle.getDouble("latitude");
			int head = bundle.getInt("head");
			String gpstime = bundle.getString("gpstime");
			int carmarkertype = bundle.getInt("carmarkertype");
			// Only user-track points are used as given; every other marker type goes through
			// coordinate_Converter_GPS first.
			if(carmarkertype != CarMarkerType.UserTrack.getValue()) {
				//非用户轨迹的坐标点需要先经过坐标转换
                LatLng mlatlng = new LatLng(latitude, longitude);
				mlatlng = PublicClass.coordinate_Converter_GPS(mlatlng);
				longitude = mlatlng.longitude;
				latitude = mlatlng.latitude;
			}
			panoramaview.setPanorama(longitude, latitude);
			// The heading is negated before use, so head 90 becomes -90.
			panoramaview.setPanoramaHeading(head * -1);
			curtimetxt.setText(gpstime);
			// The time group is made visible only when arguments were supplied.
			showdatetime_group.setVisibility(ViewGroup.VISIBLE);
		}
	}

	@Override
	protected boolean canReceiveEvents()
	{
		return true;
	}

	//=========================================================================
	//下面为生命周期管理。包括初始化、创建销毁、刷新完成、页面退出等
	private void refreshComplete(int pulltype)
	{
		isrefreshing = false;
	}

	private boolean isexited()
	{
		return fragment_exited;
	}

	@Override
	public void onDetach()
	{
		super.onDetach();
		fragment_exited = true;
	}

	//初始化加载view数据
	private void getData(final int pulltype)
	{
		isrefreshing = true;
		cur_pulltype = pulltype;

		refreshComplete(pulltype);
	}
	//=========================================================================

	//=========================================================================
	//下面为从HeaderController继承的方法
	@Override
	public CharSequence getTitleHeaderString()
	{
		return "街景";
	}

	@Override
	public CharSequence getTitleContentString()
	{
		String result = null;
		Bundle bundle = getArguments();
		if(bundle != null)
		{
			// Returns null when the Bundle lacks "carnumber".
			result = bundle.getString("carnumber");
		}
		return result;
	}

	@Override
	public boolean isHideNavigationContainer()
	{
		return false;
	}

	@Override
	public boolean isHideBottomGroup()
	{
		// Returns true, unlike the account fragment, which returns false here.
		return true;
	}

	@Override
	public List<CustomNavigationItem> getNavigationItem() {
		// A new list with one left-side back image is built on every call.
		List<CustomNavigationItem> navigationItemList = new ArrayList<CustomNavigationItem>();

		CustomNavigationItem item = new CustomNavigationItem();
		item.setItemPostionType(CustomNavigationItem.ItemPostionType.LEFT);
		item.setItemType(CustomNavigationItem.ItemType.IMAGE);
		item.setImageResId(R.drawable.back_button_white);
		item.setLyp(PublicClass.getCustomLeftItemLayoutParams(getActivity(),25,25,15));
		item.setListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				// Back is posted as a GOBACK event rather than popping the fragment here.
				bus.post(new ManualOperationEvent(ManualOperationType.GOBACK));
			}
		});
		navigationItemList.add(item);


		return navigationItemList;
	}
	//=========================================================================

	@Override
	public void onPause()
	{
		// The panorama view is paused before super.onPause and resumed after super.onResume.
		panoramaview.onPause();
		super.onPause();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		panoramaview.onResume();
	}

	@Override
	public void onDestroy()
	{
		// The panorama view is destroyed before super.onDestroy runs.
		panoramaview.destroy();
		super.onDestroy();
	}
}
