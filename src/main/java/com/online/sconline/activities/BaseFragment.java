/*
 * Base for the app's fragments. Subclasses inject their own dependencies and name a layout, which
 * is inflated and bound with ButterKnife, and by default the fragment is registered on the event
 * bus between onCreate and onDestroy. It mirrors BaseActivity's toast and tracked-dialog helpers
 * and forwards wait-dialog calls to the hosting activity.
 */
package com.online.sconline.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.online.sconline.BaseApplication;
import com.online.sconline.dialogs.BaseDialog;
import com.online.sconline.modules.baselib.ActivityModule;
import com.online.sconline.modules.baselib.ApplicationComponent;
import com.squareup.otto.Bus;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

public abstract class BaseFragment extends Fragment {
    @Inject public Bus bus;
    @Inject FragmentManager fragmentManager;
    private WeakReference<BaseDialog> showdialog;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses must set bus in injectObjects, because registration follows immediately and
        // is on by default.
        injectObjects();
        if(canReceiveEvents()) {
            bus.register(this);
        }
    }
    protected abstract void injectObjects();
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(canReceiveEvents()) {
            bus.unregister(this);
        }
    }
    protected ActivityModule activityModule() {
        return new ActivityModule(getActivity());
    }
    protected ApplicationComponent applicationComponent() {
        return ((BaseApplication)getActivity().getApplicationContext()).applicationComponent();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(getLayoutId(), container, false /* attachToRoot */);
        ButterKnife.inject(this, rootView);
        return rootView;
    }
    protected abstract int getLayoutId();
    /**
     * True by default, unlike BaseActivity; the value must stay the same between onCreate and
     * onDestroy so that registration and unregistration match.
     */
    protected boolean canReceiveEvents(){
        return true;
    }
    protected void showToast(String tips,int duration) {
        Toast toast = Toast.makeText(getActivity(), tips, duration);
        View view = toast.getView();
        toast.setView(view);
        toast.show();
    }
    protected void showToast(String tips) {
        this.showToast(tips, Toast.LENGTH_SHORT);
    }
    protected void showToast(int tips,int duration) {
        Toast.makeText(getActivity(), tips, duration).show();
    }
    protected void showToast(int tips) {
        this.showToast(tips,Toast.LENGTH_SHORT);
    }
    protected void showDialog(BaseDialog baseDialog) {
        showdialog = new WeakReference<BaseDialog>(baseDialog);
    }
    protected void hideShowDialog() {
        if (showdialog != null && showdialog.get() != null) {
            showdialog.get().dismiss();
            showdialog=null;
        }
    }
    /**
     * The host must be a BaseActivity or the cast throws; hideWaitDialog also needs a wait dialog
     * to have been shown first.
     */
    public void showWaitDialog(){
        ((BaseActivity)getActivity()).showWaitDialog();
    }
    public void hideWaitDialog(){
        ((BaseActivity)getActivity()).hideWaitDialog();
    }
}
