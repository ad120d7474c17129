/*
 * Builds each row in code as a vertical LinearLayout with the name above the e-mail, and hands a
 * tapped account to the listener. This adapter calls only onAccountClicked, never onTokenError. A
 * null list shows no rows.
 */
package com.zoho.accounts.zohoaccounts

import android.content.Context
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * Lists the stored accounts of the account chooser, each with its name and email.
 */
class AccountsDialogListAdapter(
    private val context: Context?,
    private val accounts: ArrayList<UserData?>?,
    private val listener: OnAccountClickedListener
) : RecyclerView.Adapter<AccountsDialogListAdapter.AccountViewHolder>() {

    interface OnAccountClickedListener {
        fun onAccountClicked(account: UserData)
        fun onTokenError(e: IAMErrorCodes)
    }

    class AccountViewHolder(val layout: LinearLayout, val name: TextView, val email: TextView) : RecyclerView.ViewHolder(layout)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccountViewHolder {
        /**
         * 16dp in pixels, truncated by toInt. At density 2.0 this gives 32 px at the sides and 16
         * px above and below.
         */
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, parent.resources.displayMetrics).toInt()
        val layout = LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding / 2, padding, padding / 2)
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        val name = TextView(parent.context).apply { setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f) }
        val email = TextView(parent.context).apply { setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f) }
        layout.addView(name)
        layout.addView(email)
        return AccountViewHolder(layout, name, email)
    }

    override fun onBindViewHolder(holder: AccountViewHolder, position: Int) {
        // A null entry returns early, so a recycled row keeps the text and click listener it was
        // last bound with.
        val account = accounts?.get(position) ?: return
        holder.name.text = account.displayName
        holder.email.text = account.email
        // Each bind replaces the listener, so a recycled row always reports the account it now
        // shows.
        holder.layout.setOnClickListener { listener.onAccountClicked(account) }
    }

    override fun getItemCount(): Int = accounts?.size ?: 0
}
