package app.constants

import app.analytics.StepperAnalytics
import app.modules.Module

class KClassValue(value: StepperAnalytics) : BaseConstant<StepperAnalytics>(value) {
    /**
     * The type comes from the wrapped value, not from module.
     */
    override fun getType(module: Module) = value.getType()
}
