/*
 * Connects ActivityForgot's annotated fields to the views of its inflated layout, and sends clicks
 * from four of those views into the activity's single onClick handler. bind looks up each id
 * through the finder, casts the view to the field's declared type and stores it on the target. For
 * back, text_getcode, register_getcode and register it also attaches a listener that forwards to
 * target.onClick. unbind clears the same fields afterwards. bind has to run after the layout is
 * set, because every lookup is required and fails if the id is missing.
 */
package com.brirevel.moofit.module.login.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brirevel.moofit.R;
import com.brirevel.moofit.customview.TimeButton;

public class ActivityForgot$$ViewBinder<T extends ActivityForgot> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails, with the quoted description in its message, when the id is
   * absent from source, so every id listed here must exist in the layout. The local view is reused
   * as a scratch variable for each lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lanyatongbu, "field 'lanyatongbu'");
    target.lanyatongbu = finder.castView(view, R.id.lanyatongbu, "field 'lanyatongbu'");
    view = finder.findRequiredView(source, R.id.imageView1, "field 'imageView1'");
    target.imageView1 = finder.castView(view, R.id.imageView1, "field 'imageView1'");
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // ButterKnife's debouncing wrapper ignores clicks on any debounced view until a runnable it
    // posts re-enables them, so a quick double tap on back reaches onClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          // All four listeners pass the clicked view itself, so onClick tells them apart only by
          // v.getId().
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.right_img, "field 'rightImg'");
    target.rightImg = finder.castView(view, R.id.right_img, "field 'rightImg'");
    view = finder.findRequiredView(source, R.id.walk_right_more, "field 'walkRightMore'");
    target.walkRightMore = finder.castView(view, R.id.walk_right_more, "field 'walkRightMore'");
    view = finder.findRequiredView(source, R.id.walk_right_more_bule, "field 'walkRightMoreBule'");
    target.walkRightMoreBule = finder.castView(view, R.id.walk_right_more_bule, "field 'walkRightMoreBule'");
    view = finder.findRequiredView(source, R.id.walk_right_more_red, "field 'walkRightMoreRed'");
    target.walkRightMoreRed = finder.castView(view, R.id.walk_right_more_red, "field 'walkRightMoreRed'");
    view = finder.findRequiredView(source, R.id.right_text, "field 'rightText'");
    target.rightText = finder.castView(view, R.id.right_text, "field 'rightText'");
    view = finder.findRequiredView(source, R.id.head_right, "field 'headRight'");
    target.headRight = finder.castView(view, R.id.head_right, "field 'headRight'");
    view = finder.findRequiredView(source, R.id.haed_line, "field 'haedLine'");
    // haedLine is declared as a plain View, so the found view is stored without a cast.
    target.haedLine = view;
    view = finder.findRequiredView(source, R.id.edit_regist_user, "field 'editRegistUser'");
    target.editRegistUser = finder.castView(view, R.id.edit_regist_user, "field 'editRegistUser'");
    view = finder.findRequiredView(source, R.id.TableRow01, "field 'TableRow01'");
    target.TableRow01 = finder.castView(view, R.id.TableRow01, "field 'TableRow01'");
    view = finder.findRequiredView(source, R.id.edit_regist_vcode, "field 'editRegistVcode'");
    target.editRegistVcode = finder.castView(view, R.id.edit_regist_vcode, "field 'editRegistVcode'");
    view = finder.findRequiredView(source, R.id.text_getcode, "field 'textGetcode' and method 'onClick'");
    target.textGetcode = finder.castView(view, R.id.text_getcode, "field 'textGetcode'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // register_getcode is wired to onClick as well, but onClick's switch has no case for its id,
    // so its clicks end in the default branch and do nothing.
    view = finder.findRequiredView(source, R.id.register_getcode, "field 'registerGetcode' and method 'onClick'");
    target.registerGetcode = finder.castView(view, R.id.register_getcode, "field 'registerGetcode'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.TableRow02, "field 'TableRow02'");
    target.TableRow02 = finder.castView(view, R.id.TableRow02, "field 'TableRow02'");
    view = finder.findRequiredView(source, R.id.edit_regist_psw, "field 'editRegistPsw'");
    target.editRegistPsw = finder.castView(view, R.id.edit_regist_psw, "field 'editRegistPsw'");
    view = finder.findRequiredView(source, R.id.invisible_psw, "field 'invisiblePsw'");
    target.invisiblePsw = finder.castView(view, R.id.invisible_psw, "field 'invisiblePsw'");
    view = finder.findRequiredView(source, R.id.TableRow03, "field 'TableRow03'");
    target.TableRow03 = finder.castView(view, R.id.TableRow03, "field 'TableRow03'");
    view = finder.findRequiredView(source, R.id.text_register, "field 'textRegister'");
    target.textRegister = finder.castView(view, R.id.text_register, "field 'textRegister'");
    view = finder.findRequiredView(source, R.id.register, "field 'register' and method 'onClick'");
    target.register = finder.castView(view, R.id.register, "field 'register'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears every field bound in bind, in the same order, so the target no longer references the
   * views. The click listeners attached in bind are not removed here.
   */
  @Override public void unbind(T target) {
    target.lanyatongbu = null;
    target.imageView1 = null;
    target.back = null;
    target.title = null;
    target.rightImg = null;
    target.walkRightMore = null;
    target.walkRightMoreBule = null;
    target.walkRightMoreRed = null;
    target.rightText = null;
    target.headRight = null;
    target.haedLine = null;
    target.editRegistUser = null;
    target.TableRow01 = null;
    target.editRegistVcode = null;
    target.textGetcode = null;
    target.registerGetcode = null;
    target.TableRow02 = null;
    target.editRegistPsw = null;
    target.invisiblePsw = null;
    target.TableRow03 = null;
    target.textRegister = null;
    target.register = null;
  }
}
