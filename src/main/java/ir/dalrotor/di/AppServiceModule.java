/*
 * Supplies the ApiService by reading the application singleton's session store on every call.
 */
package ir.dalrotor.di;

import ir.dalrotor.App;
import ir.dalrotor.api.ApiService;

public final class AppServiceModule {


    public final ApiService provideService(){
        return App.getInstance().getSessionStore();
    }
}
