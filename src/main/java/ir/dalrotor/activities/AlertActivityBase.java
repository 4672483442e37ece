package ir.dalrotor.activities;

import ir.dalrotor.binding.AlertActivityBinding;
import ir.dalrotor.result.BaseActivity;

/**
 * Base of AlertActivity: a binding activity with nothing injected.
 */
public abstract class AlertActivityBase extends BaseActivity<AlertActivityBinding> {
}
