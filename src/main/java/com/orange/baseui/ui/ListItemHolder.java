/*
 * Empty base type for the view holders that OrangeListAdapter stores in view tags.
 */
package com.orange.baseui.ui;

public class ListItemHolder {
}
