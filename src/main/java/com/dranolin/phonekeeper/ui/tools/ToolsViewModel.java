/*
 * Empty ViewModel with no state; ToolsFragment scopes it to itself.
 */
package com.dranolin.phonekeeper.ui.tools;

import androidx.lifecycle.ViewModel;

public class ToolsViewModel extends ViewModel {

}
