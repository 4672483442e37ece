package ir.dalrotor.activities

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.appbar.AppBarLayout
import g.i.e.o_2
import ir.dalrotor.App
import ir.dalrotor.adapters.LoginAttemptAdapter
import ir.dalrotor.binding.ActivityLoginAttemptsBinding
import ir.dalrotor.models.LoginAttempt
import ir.dalrotor.result.BaseActivity
import ir.dalrotor.utils.ErrorMessages
import ir.dalrotor.utils.setVisible
import market.nobitex.testnet.R
import r.d
import r.f_2
import r.t_2

class LoginAttemptsActivity : BaseActivity<ActivityLoginAttemptsBinding>() {
    override fun getToolbar(): Toolbar? {
        return binding.toolbar
    }
    private var adapter: LoginAttemptAdapter? = null
    private var attempts: ArrayList<LoginAttempt>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        attempts = ArrayList()
        adapter = LoginAttemptAdapter(this, attempts!!)
        val manager = LinearLayoutManager(this)
        binding.recyclerView.layoutManager = manager
        binding.recyclerView.itemAnimator = DefaultItemAnimator()
        binding.recyclerView.adapter = adapter
        binding.recyclerView.isNestedScrollingEnabled = false

        loadAttempts()

        val params = (findViewById<Toolbar>(R.id.toolbar).layoutParams as AppBarLayout.LayoutParams)
        params.g(0)

        binding.include.retryButton.setOnClickListener {
            // Each successful load appends to attempts; nothing clears the list first.
            loadAttempts()
        }
    }

    override fun createBinding(): ActivityLoginAttemptsBinding {
        return ActivityLoginAttemptsBinding.inflate(layoutInflater)
    }

    private fun loadAttempts() {
        App.getInstance().sessionStore.getLoginAttempts().W(object : f_2<o_2> {
            override fun onResponse(call: d<o_2>, response: t_2<o_2>) {
                // Any response, whatever its code, hides both the failure panel and the shimmer.
                binding.include.clFailedRequest.visibility = View.GONE
                binding.shimmerLoginAttemp.visibility = View.GONE
                val code = response.b()
                when (code) {
                    // Only code 200 shows the list section. Any other code leaves it hidden with
                    // the shimmer already gone.
                    200 -> {
                        binding.nestedLoginAttemp.visibility = View.VISIBLE
                        val model = response.a()
                        if (model != null) {
                            val status = model.w("status").m()
                            // A status other than "ok" returns before adapter.l() runs, so
                            // attempts stays unchanged.
                            if (status != "ok") return
                            val attemptJson = model.x("attempts")
                            val attemptObj = App.getInstance().createGson()
                                .g(attemptJson, Array<LoginAttempt>::class.java)
                            attempts!!.addAll(attemptObj.asList())
                        }
                        adapter!!.l()
                    }
                }
            }

            // On failure the shimmer is replaced by the retry panel, whose message is derived from
            // the throwable.
            override fun onFailure(call: d<o_2>, t: Throwable) {
                binding.shimmerLoginAttemp.visibility = View.GONE
                val uiView = binding.include.clFailedRequest
                uiView.setVisible()
                binding.include.failedMessage.text =
                    ErrorMessages.getErrorMessage(t)
            }
        })
    }
}
