package ir.dalrotor.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.i0;

import ir.dalrotor.App;
import ir.dalrotor.api.ApiResponse;
import ir.dalrotor.api.ApiService;
import ir.dalrotor.result.Result;
import ir.dalrotor.utils.ErrorMessages;

import g.i.e.o_2;

import k.e0.d.l_2;

import market.nobitex.testnet.R;

import r.d;
import r.f_2;
import r.t_2;

/**
 * Holds the outcome of the version request for observers. The API service is taken from App.get()
 * in the constructor, so the App instance must exist before this is created.
 */
public final class VersionViewModel {
    private final i0<Result<o_2>> mutableResult = new i0<>();
    private ApiService apiService;

    public final LiveData<Result<o_2>> getResult() {
        return mutableResult;
    }

    public VersionViewModel() {
        ApiService service = App.get().getApiService();
        l_2.f(service, "get().apiService");
        this.apiService = service;
    }

    public final void fetchVersion() {
        // Idle is published before each request, so observers drop the previous Success or
        // Failure.
        mutableResult.setValue(Result.Idle.INSTANCE);
        this.apiService.fetchFromEndpoint("https://testnet.exchange.example/api/version.json").W(new f_2<o_2>() {
            @Override
            public void onFailure(d<o_2> call, Throwable t) {
                l_2.g(call, "call");
                l_2.g(t, "t");
                // A failure without any HTTP response reports code 0 and a message built from the
                // throwable.
                VersionViewModel.this.mutableResult.setValue(new Result.Failure(0, ErrorMessages.getErrorMessage(t), null, 4, null));
            }

            @Override
            public void onResponse(d<o_2> call, t_2<o_2> response) {
                l_2.g(call, "call");
                l_2.g(response, "response");
                ApiResponse apiResponse = new ApiResponse(response);
                if (apiResponse.isSuccess()) {
                    VersionViewModel.this.mutableResult.setValue(new Result.Success(apiResponse.getBody()));
                    return;
                }
                // A non-success response keeps its HTTP code but always gets the generic localized
                // message, not text from the body.
                i0 result = VersionViewModel.this.mutableResult;
                int httpCode = apiResponse.getHttpCode();
                String string = App.get().getString(R.string.request_faild);
                l_2.f(string, "get().getString(R.string.request_faild)");
                result.setValue(new Result.Failure(httpCode, string, null, 4, null));
            }
        });
    }
}
