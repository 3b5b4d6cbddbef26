/*
 * Screen that hosts the category list. It builds its layout, places a TaskCategoryFragment in the
 * layout's container, and finishes when the home menu entry is chosen. Menu selections go to the
 * layout first and fall through to the default handling only when the layout does not consume
 * them.
 */
package com.ixmero.application.mvc.controller.activity.category;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ixmero.application.mvc.controller.activity.TempBaseActivity;
import com.ixmero.application.mvc.view.category.TaskCategoryActivityLayout;
import com.ixmero.application.mvc.view.category.TaskCategoryActivityLayoutListener;

public class TaskCategoryActivity extends TempBaseActivity implements TaskCategoryActivityLayoutListener {
  private TaskCategoryActivityLayout activityLayout;

  @Override public void onBackPressed() {
    super.onBackPressed();
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    activityLayout = new TaskCategoryActivityLayout(this, this);
    setContentView(activityLayout.getRootView());

    FragmentManager fragmentManager = getSupportFragmentManager();
    FragmentTransaction transaction = fragmentManager.beginTransaction();
    // replace swaps out whatever fragment the container already holds, including one restored
    // after recreation.
    transaction.replace(activityLayout.getCategoryFragmentContainer(), new TaskCategoryFragment()).commit();
  }

  /**
   * 홈메뉴 TMenu Method
   */
  @Override public void onHomeMenuSelected() {
    finish();
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    if (activityLayout.onOptionsItemSelected(item)){
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

}
