/*
 * Fetches the account's login attempts when the screen opens and again on each retry, and shows
 * them in a RecyclerView. onCreate builds the adapter over a list that this activity keeps, then
 * calls loadAttempts, which enqueues the request. The callback hides the shimmer, appends the
 * parsed LoginAttempt objects to that list and notifies the adapter. A non-200 code or a transport
 * failure shows the failure panel, whose retry button repeats the request.
 */
package ir.dalrotor.activities

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.JsonObject
import ir.dalrotor.App
import ir.dalrotor.adapters.LoginAttemptAdapter
import ir.dalrotor.binding.ActivityLoginAttemptsBinding
import ir.dalrotor.models.LoginAttempt
import ir.dalrotor.result.BaseActivity
import ir.dalrotor.utils.ErrorMessages
import ir.dalrotor.utils.setVisible
import market.nobitex.testnet.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LoginAttemptsActivity : BaseActivity<ActivityLoginAttemptsBinding>() {
    override fun getToolbar(): Toolbar? {
        return binding.toolbar
    }
    private var adapter: LoginAttemptAdapter? = null
    /**
     * The adapter is built over this list. Loads only append to it and nothing clears it, so each
     * successful load adds its attempts after the existing ones.
     */
    private var attempts: ArrayList<LoginAttempt>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        attempts = ArrayList()
        adapter = LoginAttemptAdapter(this, attempts!!)
        val manager = LinearLayoutManager(this)
        binding.recyclerView.layoutManager = manager
        binding.recyclerView.itemAnimator = DefaultItemAnimator()
        binding.recyclerView.adapter = adapter
        // The list does not scroll on its own; scrolling is left to its parent.
        binding.recyclerView.isNestedScrollingEnabled = false

        loadAttempts()

        // Zero scroll flags keep the toolbar fixed instead of letting it scroll away with the
        // content.
        val params = (findViewById<Toolbar>(R.id.toolbar).layoutParams as AppBarLayout.LayoutParams)
        params.scrollFlags = 0

        binding.includedLayout.retryButton.setOnClickListener {
            loadAttempts()
        }
    }

    override fun createBinding(): ActivityLoginAttemptsBinding {
        return ActivityLoginAttemptsBinding.inflate(layoutInflater)
    }

    private fun loadAttempts() {
        // Retrofit's enqueue delivers callbacks on the Android main thread, so both callbacks
        // update views directly.
        App.getInstance().sessionStore.getLoginAttempts().enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                // Every response first hides the failure panel and the shimmer, so a successful
                // retry removes an earlier error.
                binding.includedLayout.clFailedRequest.visibility = View.GONE
                binding.shimmerLoginAttemp.visibility = View.GONE
                val code = response.code()
                when (code) {
                    // Only code 200 shows the list section. Any other code shows the failure
                    // panel with its retry button instead.
                    200 -> {
                        binding.nestedLoginAttemp.visibility = View.VISIBLE
                        val model = response.body()
                        if (model != null) {
                            val status = model.get("status").asString
                            // A status other than "ok" returns before
                            // adapter.notifyDataSetChanged() runs, so attempts stays unchanged.
                            if (status != "ok") return
                            val attemptJson = model.getAsJsonArray("attempts")
                            // Gson maps the "attempts" JSON array directly into an array of
                            // LoginAttempt objects.
                            val attemptObj = App.getInstance().createGson()
                                .fromJson(attemptJson, Array<LoginAttempt>::class.java)
                            attempts!!.addAll(attemptObj.asList())
                        }
                        // Also runs when the body is null, which redraws the list unchanged.
                        adapter!!.notifyDataSetChanged()
                    }
                    else -> binding.includedLayout.clFailedRequest.setVisible()
                }
            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                // A transport failure leaves the list section as it was and shows the panel with a
                // message built from the throwable.
                binding.shimmerLoginAttemp.visibility = View.GONE
                val uiView = binding.includedLayout.clFailedRequest
                uiView.setVisible()
                binding.includedLayout.errorText.text =
                    ErrorMessages.getErrorMessage(t)
            }
        })
    }
}
