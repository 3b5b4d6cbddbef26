package com.ixnovik.framework.widget.scrollobservableview;

/**
 * ACTION_UP 후 onScrollUp(),onScrollDown() 이 호출될 때 true 이면 listener 에서 현재 위치가 더 이상 스크롤 할 곳이 없는 상태로 판단한다.
 */
public interface OnTouchScrollListener {

  /**
   * Called on touch down with the current vertical scroll position.
   */
  void onTouchDown(int scrollY);

  /**
   * Returns true when the current position has no further room to scroll.
   */
  boolean onTouchUp(float velocityY, int scrollY);

  boolean onScrollUp(float dy, int scrollY);

  boolean onScrollDown(float dy, int scrollY);

  boolean onScrollStop(int scrollY);
}
