/*
 * Builds a component with no modules that injects PullDataService only from what
 * ApplicationComponent exposes, without the activity or FragmentManager bindings that screen
 * components get.
 */
package com.online.sconline.modules;

import com.online.sconline.activities.PullDataService;
import com.online.sconline.modules.baselib.ApplicationComponent;
import com.online.sconline.modules.baselib.PerActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class)
public interface PullDataServiceComponent {

    void inject(PullDataService service);

}
