/*
 * Empty view model for WebFragment; all of its behaviour comes from BaseViewModel.
 */
package ui.fragments.web

import viewmodel.BaseViewModel

class WebViewModel : BaseViewModel() {
}
