/*
 * Empty ViewModel that the cleaner fragment obtains; it holds no state or logic.
 */
package com.dranolin.phonekeeper.ui.cleaner;

import androidx.lifecycle.ViewModel;

public class CleanerViewModel extends ViewModel {

}
