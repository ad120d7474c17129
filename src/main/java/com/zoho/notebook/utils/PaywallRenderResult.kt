package com.zoho.notebook.utils

/**
 * The features a guest's paid plan allows, one entry per plan; allowed_entries is "true" for a
 * feature the plan enables.
 */
class PaywallRenderResult(val plans: Array<Plan?>) {

    class Plan(val features: Array<Feature>?)

    class Feature(val name: String?, val allowed_entries: String?)
}
