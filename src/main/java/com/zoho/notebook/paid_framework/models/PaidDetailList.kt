/*
 * A plain ArrayList of PaidDetail entries with no added behaviour.
 */
package com.zoho.notebook.paid_framework.models

class PaidDetailList : ArrayList<PaidDetail>()
