/*
 * Turns an integer permission type and level into display text and flags, using string resources
 * from the injected context. getMessage picks a level message only for type 100 and fills it with
 * a label chosen by level. Any other type gets a fixed "not set" message. Both fields start at 0
 * until the setters are called.
 */
package jp.co.eltafen.eltafen.view_models;

import android.content.Context;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.internal.di.Injector;

public class PermissionViewModel {
  Context context;

  private int type;
  private int level;

  public PermissionViewModel() {
    Injector.getComponent().inject(this);
  }

  public String getMessage() {
    String message;
    switch(type) {
      // For example, type 100 with level 101 gives permission_level formatted with the level_two
      // string.
      case 100:
        message = buildLevelMessage();
        break;
      default:
        message = getDefaultMessage();
    }
    return message;
  }

  private String buildLevelMessage() {
    return context.getString(R.string.permission_level, getLevelLabel());
  }

  private String getLevelLabel() {
    String label;
    switch(level) {
      case 100:
        label = context.getString(R.string.level_one);
        break;
      case 101:
        label = context.getString(R.string.level_two);
        break;
      // Any level other than 100 or 101, including the default 0, uses the base label.
      default:
        label = context.getString(R.string.level_base);
    }
    return label;
  }

  private String getDefaultMessage() {
    return context.getString(R.string.permission_not_set);
  }

  public boolean isFullPermission() {
    // True only when type 100 is paired with level 101.
    return type == 100 && level == 101;
  }

  public boolean isLevelOne() {
    return level == 100;
  }

  public boolean isLevelTwo() {
    return level == 101;
  }

  public void setType(int value) {
    type = value;
  }

  public void setLevel(int value) {
    level = value;
  }

  // String resource id chosen by permission type
  public int getLabelResId() {
    int labelId;
    switch(type) {
      case 100:
        labelId = 2131230901;
        break;
      default:
        labelId = 2131230900;
        break;
    }
    return labelId;
  }
}
