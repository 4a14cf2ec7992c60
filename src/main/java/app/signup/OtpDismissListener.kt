package app.signup

import androidx.appcompat.widget.y0_2

class OtpDismissListener(private val accountInfoFragment: SignUpAccountInfoFragment) : y0_2.a_2 {
    override fun onDismiss() {
        accountInfoFragment.run {
            // Clearing the company text before refocusing lets the dropdown refresh from an empty
            // query.
            binding!!.editTextCompany.text = null
            binding!!.inputLayoutCompany.requestFocus()

            updateCompanyDropdown()
        }
    }
}
