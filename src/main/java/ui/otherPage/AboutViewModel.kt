package ui.otherPage

import viewmodel.BaseViewModel

/**
 * 关于我们Activity 的 ViewModel
 */
class AboutViewModel : BaseViewModel()
