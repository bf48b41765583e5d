/*
 * Maps Android layout resource IDs and root-view tags to the matching data binding classes, so the
 * data binding runtime can build a binding object for an inflated view. A static table turns each
 * R.layout ID into a private code from 1 to 41. getDataBinder switches on that code, checks that
 * the view's tag names the same layout, and constructs the matching BindingImpl class with the
 * given component. getLayoutId works the other way, turning a tag string back into an R.layout ID,
 * and convertBrIdToString turns binding variable IDs into names. Unknown IDs or tags give null or
 * 0 instead of failing, and collectDependencies returns the library's base-adapters mapper as the
 * one other mapper to consult.
 */
package com.zendedor.gockr;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zendedor.gockr.databinding.ActivityAmountDetailBindingImpl;
import com.zendedor.gockr.databinding.ActivityBianjiBindingImpl;
import com.zendedor.gockr.databinding.ActivityCameraBindingImpl;
import com.zendedor.gockr.databinding.ActivityCancelBindingImpl;
import com.zendedor.gockr.databinding.ActivityCaptchaBindingImpl;
import com.zendedor.gockr.databinding.ActivityCategoryModuleBindingImpl;
import com.zendedor.gockr.databinding.ActivityCollectBindingImpl;
import com.zendedor.gockr.databinding.ActivityFeedbackBindingImpl;
import com.zendedor.gockr.databinding.ActivityGuanyuBindingImpl;
import com.zendedor.gockr.databinding.ActivityHistoryBindingImpl;
import com.zendedor.gockr.databinding.ActivityImageSelectBindingImpl;
import com.zendedor.gockr.databinding.ActivityInterestDetailBindingImpl;
import com.zendedor.gockr.databinding.ActivityJingxiuBindingImpl;
import com.zendedor.gockr.databinding.ActivityLoginBindingImpl;
import com.zendedor.gockr.databinding.ActivityMainBindingImpl;
import com.zendedor.gockr.databinding.ActivityModuleInterestBindingImpl;
import com.zendedor.gockr.databinding.ActivityPayBindingImpl;
import com.zendedor.gockr.databinding.ActivityPermissionBindingImpl;
import com.zendedor.gockr.databinding.ActivityPhotoSelectBindingImpl;
import com.zendedor.gockr.databinding.ActivityQuweiBindingImpl;
import com.zendedor.gockr.databinding.ActivityQuweiNewBindingImpl;
import com.zendedor.gockr.databinding.ActivitySettingBindingImpl;
import com.zendedor.gockr.databinding.ActivityUserBindingImpl;
import com.zendedor.gockr.databinding.ActivityUserinfoBindingImpl;
import com.zendedor.gockr.databinding.ActivityWebBindingImpl;
import com.zendedor.gockr.databinding.ItemBannerBindingImpl;
import com.zendedor.gockr.databinding.ItemBannerHorizontalBindingImpl;
import com.zendedor.gockr.databinding.ItemBannerMultiBindingImpl;
import com.zendedor.gockr.databinding.ItemBannerVerticalBigBindingImpl;
import com.zendedor.gockr.databinding.ItemBannerVerticalBindingImpl;
import com.zendedor.gockr.databinding.ItemBannerVerticalMidBindingImpl;
import com.zendedor.gockr.databinding.ItemCollectBindingImpl;
import com.zendedor.gockr.databinding.ItemEntranceBindingImpl;
import com.zendedor.gockr.databinding.ItemHomeModuleBindingImpl;
import com.zendedor.gockr.databinding.ItemInterestBindingImpl;
import com.zendedor.gockr.databinding.ItemInterestModuleBindingImpl;
import com.zendedor.gockr.databinding.ItemProductBeansBindingImpl;
import com.zendedor.gockr.databinding.ItemProductBindingImpl;
import com.zendedor.gockr.databinding.ItemProductNewBindingImpl;
import com.zendedor.gockr.databinding.ItemRecordBindingImpl;
import com.zendedor.gockr.databinding.ItemVipNewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state: every table is static and filled during class initialization, so all
 * instances behave identically.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Private codes for each layout, numbered densely from 1. They must stay positive and unique,
   * because getDataBinder treats 0, the SparseIntArray default for a missing key, as a layout this
   * mapper does not handle. Codes 1 to 25 are the activity_ layouts.
   */
  private static final int LAYOUT_ACTIVITYAMOUNTDETAIL = 1;

  private static final int LAYOUT_ACTIVITYBIANJI = 2;

  private static final int LAYOUT_ACTIVITYCAMERA = 3;

  private static final int LAYOUT_ACTIVITYCANCEL = 4;

  private static final int LAYOUT_ACTIVITYCAPTCHA = 5;

  private static final int LAYOUT_ACTIVITYCATEGORYMODULE = 6;

  private static final int LAYOUT_ACTIVITYCOLLECT = 7;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 8;

  private static final int LAYOUT_ACTIVITYGUANYU = 9;

  private static final int LAYOUT_ACTIVITYHISTORY = 10;

  private static final int LAYOUT_ACTIVITYIMAGESELECT = 11;

  private static final int LAYOUT_ACTIVITYINTERESTDETAIL = 12;

  private static final int LAYOUT_ACTIVITYJINGXIU = 13;

  private static final int LAYOUT_ACTIVITYLOGIN = 14;

  private static final int LAYOUT_ACTIVITYMAIN = 15;

  private static final int LAYOUT_ACTIVITYMODULEINTEREST = 16;

  private static final int LAYOUT_ACTIVITYPAY = 17;

  private static final int LAYOUT_ACTIVITYPERMISSION = 18;

  private static final int LAYOUT_ACTIVITYPHOTOSELECT = 19;

  private static final int LAYOUT_ACTIVITYQUWEI = 20;

  private static final int LAYOUT_ACTIVITYQUWEINEW = 21;

  private static final int LAYOUT_ACTIVITYSETTING = 22;

  private static final int LAYOUT_ACTIVITYUSER = 23;

  private static final int LAYOUT_ACTIVITYUSERINFO = 24;

  private static final int LAYOUT_ACTIVITYWEB = 25;

  /**
   * Codes 26 to 41 are the item_ layouts. A new layout needs a new code here, a put in the static
   * block below, a case in getDataBinder and an entry in InnerLayoutIdLookup, or it will not
   * resolve.
   */
  private static final int LAYOUT_ITEMBANNER = 26;

  private static final int LAYOUT_ITEMBANNERHORIZONTAL = 27;

  private static final int LAYOUT_ITEMBANNERMULTI = 28;

  private static final int LAYOUT_ITEMBANNERVERTICAL = 29;

  private static final int LAYOUT_ITEMBANNERVERTICALBIG = 30;

  private static final int LAYOUT_ITEMBANNERVERTICALMID = 31;

  private static final int LAYOUT_ITEMCOLLECT = 32;

  private static final int LAYOUT_ITEMENTRANCE = 33;

  private static final int LAYOUT_ITEMHOMEMODULE = 34;

  private static final int LAYOUT_ITEMINTEREST = 35;

  private static final int LAYOUT_ITEMINTERESTMODULE = 36;

  private static final int LAYOUT_ITEMPRODUCT = 37;

  private static final int LAYOUT_ITEMPRODUCTBEANS = 38;

  private static final int LAYOUT_ITEMPRODUCTNEW = 39;

  private static final int LAYOUT_ITEMRECORD = 40;

  /**
   * The highest code, 41, equals the number of layouts and the initial capacity given to both
   * lookup tables.
   */
  private static final int LAYOUT_ITEMVIPNEW = 41;

  /**
   * Keyed by R.layout resource ID and valued by the private codes above. A SparseIntArray avoids
   * boxing the int keys, and get on an absent key yields 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(41);

  static {
    // Filled once while the class initializes, and the JVM finishes this block before any static
    // method of the class can read the table; after that the table is only read. The order of the
    // puts does not matter, but a repeated key would overwrite the earlier code.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_amount_detail, LAYOUT_ACTIVITYAMOUNTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bianji, LAYOUT_ACTIVITYBIANJI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_camera, LAYOUT_ACTIVITYCAMERA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cancel, LAYOUT_ACTIVITYCANCEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_captcha, LAYOUT_ACTIVITYCAPTCHA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_category_module, LAYOUT_ACTIVITYCATEGORYMODULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_collect, LAYOUT_ACTIVITYCOLLECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_guanyu, LAYOUT_ACTIVITYGUANYU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_history, LAYOUT_ACTIVITYHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_image_select, LAYOUT_ACTIVITYIMAGESELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_interest_detail, LAYOUT_ACTIVITYINTERESTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_jingxiu, LAYOUT_ACTIVITYJINGXIU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_module_interest, LAYOUT_ACTIVITYMODULEINTEREST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pay, LAYOUT_ACTIVITYPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_permission, LAYOUT_ACTIVITYPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_photo_select, LAYOUT_ACTIVITYPHOTOSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_quwei, LAYOUT_ACTIVITYQUWEI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_quwei_new, LAYOUT_ACTIVITYQUWEINEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user, LAYOUT_ACTIVITYUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_userinfo, LAYOUT_ACTIVITYUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web, LAYOUT_ACTIVITYWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_banner, LAYOUT_ITEMBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_banner_horizontal, LAYOUT_ITEMBANNERHORIZONTAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_banner_multi, LAYOUT_ITEMBANNERMULTI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_banner_vertical, LAYOUT_ITEMBANNERVERTICAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_banner_vertical_big, LAYOUT_ITEMBANNERVERTICALBIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_banner_vertical_mid, LAYOUT_ITEMBANNERVERTICALMID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_collect, LAYOUT_ITEMCOLLECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_entrance, LAYOUT_ITEMENTRANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_module, LAYOUT_ITEMHOMEMODULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_interest, LAYOUT_ITEMINTEREST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_interest_module, LAYOUT_ITEMINTERESTMODULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_product, LAYOUT_ITEMPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_product_beans, LAYOUT_ITEMPRODUCTBEANS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_product_new, LAYOUT_ITEMPRODUCTNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_record, LAYOUT_ITEMRECORD);
    // After this put, each code from 1 to 41 has been stored once, under its own layout ID.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vip_new, LAYOUT_ITEMVIPNEW);
  }

  /**
   * Builds the binding for a single root view: the layout ID selects a code, the code selects a
   * case, and the case checks the root tag before constructing the binding class. Returns null
   * when layoutId is not in the table.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.activity_login resolves to 14 here, while an ID that was never put in
    // the table resolves to 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Zero means the layout is not registered, so this mapper skips the view entirely and does not
    // even read its tag.
    if(localizedLayoutId > 0) {
      // The tag is what shows that the inflated view came from the layout the caller named. It is
      // read once and reused by every case below.
      final Object tag = view.getTag();
      // A registered layout whose root has no tag cannot be checked, so this throws a
      // RuntimeException instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each code from 1 to 41 has its own case, and every case either returns a new binding or
      // throws, so none falls through to the null at the end.
      switch(localizedLayoutId) {
        // Worked path: R.layout.activity_amount_detail gives code 1, the tag must be exactly the
        // string checked below, and then a new binding is built over the given view with the given
        // component.
        case  LAYOUT_ACTIVITYAMOUNTDETAIL: {
          // The literal comes first in equals, so a tag that is not a String fails the comparison
          // instead of causing a cast error.
          if ("layout/activity_amount_detail_0".equals(tag)) {
            return new ActivityAmountDetailBindingImpl(component, view);
          }
          // A different tag, such as one naming another layout, means layoutId and view disagree.
          // That raises IllegalArgumentException, with the received tag in the message for
          // diagnosis.
          throw new IllegalArgumentException("The tag for activity_amount_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBIANJI: {
          if ("layout/activity_bianji_0".equals(tag)) {
            return new ActivityBianjiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bianji is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCAMERA: {
          if ("layout/activity_camera_0".equals(tag)) {
            return new ActivityCameraBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_camera is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCANCEL: {
          if ("layout/activity_cancel_0".equals(tag)) {
            return new ActivityCancelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cancel is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCAPTCHA: {
          if ("layout/activity_captcha_0".equals(tag)) {
            return new ActivityCaptchaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_captcha is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCATEGORYMODULE: {
          if ("layout/activity_category_module_0".equals(tag)) {
            return new ActivityCategoryModuleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_category_module is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOLLECT: {
          if ("layout/activity_collect_0".equals(tag)) {
            return new ActivityCollectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_collect is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFEEDBACK: {
          if ("layout/activity_feedback_0".equals(tag)) {
            return new ActivityFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGUANYU: {
          if ("layout/activity_guanyu_0".equals(tag)) {
            return new ActivityGuanyuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_guanyu is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHISTORY: {
          if ("layout/activity_history_0".equals(tag)) {
            return new ActivityHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIMAGESELECT: {
          if ("layout/activity_image_select_0".equals(tag)) {
            return new ActivityImageSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_image_select is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINTERESTDETAIL: {
          if ("layout/activity_interest_detail_0".equals(tag)) {
            return new ActivityInterestDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_interest_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYJINGXIU: {
          if ("layout/activity_jingxiu_0".equals(tag)) {
            return new ActivityJingxiuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_jingxiu is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMODULEINTEREST: {
          if ("layout/activity_module_interest_0".equals(tag)) {
            return new ActivityModuleInterestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_module_interest is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAY: {
          if ("layout/activity_pay_0".equals(tag)) {
            return new ActivityPayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pay is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERMISSION: {
          if ("layout/activity_permission_0".equals(tag)) {
            return new ActivityPermissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_permission is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPHOTOSELECT: {
          if ("layout/activity_photo_select_0".equals(tag)) {
            return new ActivityPhotoSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_photo_select is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQUWEI: {
          if ("layout/activity_quwei_0".equals(tag)) {
            return new ActivityQuweiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_quwei is invalid. Received: " + tag);
        }
        // activity_quwei and activity_quwei_new are separate layouts with codes 20 and 21. The
        // _new tag does not satisfy the code-20 case, so each view must carry its own layout's
        // tag.
        case  LAYOUT_ACTIVITYQUWEINEW: {
          if ("layout/activity_quwei_new_0".equals(tag)) {
            return new ActivityQuweiNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_quwei_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSER: {
          if ("layout/activity_user_0".equals(tag)) {
            return new ActivityUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERINFO: {
          if ("layout/activity_userinfo_0".equals(tag)) {
            return new ActivityUserinfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_userinfo is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEB: {
          if ("layout/activity_web_0".equals(tag)) {
            return new ActivityWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
        }
        // Item layouts follow the same pattern from code 26 on. The tag is the layout name written
        // as layout/<name>_0, and the binding class name is the layout name in camel case plus
        // BindingImpl.
        case  LAYOUT_ITEMBANNER: {
          if ("layout/item_banner_0".equals(tag)) {
            return new ItemBannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBANNERHORIZONTAL: {
          if ("layout/item_banner_horizontal_0".equals(tag)) {
            return new ItemBannerHorizontalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_banner_horizontal is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBANNERMULTI: {
          if ("layout/item_banner_multi_0".equals(tag)) {
            return new ItemBannerMultiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_banner_multi is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBANNERVERTICAL: {
          if ("layout/item_banner_vertical_0".equals(tag)) {
            return new ItemBannerVerticalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_banner_vertical is invalid. Received: " + tag);
        }
        // Codes 29, 30 and 31 are three vertical banner layouts whose tags differ only in their
        // suffix. equals compares the whole string, so layout/item_banner_vertical_0 does not
        // satisfy the big or mid case.
        case  LAYOUT_ITEMBANNERVERTICALBIG: {
          if ("layout/item_banner_vertical_big_0".equals(tag)) {
            return new ItemBannerVerticalBigBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_banner_vertical_big is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBANNERVERTICALMID: {
          if ("layout/item_banner_vertical_mid_0".equals(tag)) {
            return new ItemBannerVerticalMidBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_banner_vertical_mid is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOLLECT: {
          if ("layout/item_collect_0".equals(tag)) {
            return new ItemCollectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_collect is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMENTRANCE: {
          if ("layout/item_entrance_0".equals(tag)) {
            return new ItemEntranceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_entrance is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMEMODULE: {
          if ("layout/item_home_module_0".equals(tag)) {
            return new ItemHomeModuleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_module is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINTEREST: {
          if ("layout/item_interest_0".equals(tag)) {
            return new ItemInterestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_interest is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINTERESTMODULE: {
          if ("layout/item_interest_module_0".equals(tag)) {
            return new ItemInterestModuleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_interest_module is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPRODUCT: {
          if ("layout/item_product_0".equals(tag)) {
            return new ItemProductBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_product is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPRODUCTBEANS: {
          if ("layout/item_product_beans_0".equals(tag)) {
            return new ItemProductBeansBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_product_beans is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPRODUCTNEW: {
          if ("layout/item_product_new_0".equals(tag)) {
            return new ItemProductNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_product_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECORD: {
          if ("layout/item_record_0".equals(tag)) {
            return new ItemRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_record is invalid. Received: " + tag);
        }
        // Code 41 is the last case. A new layout needs its own case, with a tag literal identical
        // to the string registered for it in InnerLayoutIdLookup.
        case  LAYOUT_ITEMVIPNEW: {
          if ("layout/item_vip_new_0".equals(tag)) {
            return new ItemVipNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_vip_new is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId has no entry in the table; null tells the caller that this mapper
    // cannot build a binding for that ID.
    return null;
  }

  /**
   * Variant for inflation that yields several root views. It reads the tag from the first view
   * only.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty input returns null before any lookup, so views[0] below is never read out of
    // range.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view method; an unregistered ID skips the tag check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // For a registered layout, a missing tag on the first root raises the same RuntimeException
      // as the single-view path.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // No case here constructs a binding, so every input that does not throw returns null,
    // including all 41 registered layouts.
    return null;
  }

  /**
   * Inverse of the tag checks in getDataBinder: turns a root tag string back into its R.layout ID.
   */
  @Override
  public int getLayoutId(String tag) {
    // Null maps to 0, the same value returned for an unknown tag, so callers cannot tell the two
    // apart.
    if (tag == null) {
      return 0;
    }
    // Reading sKeys is what first initializes InnerLayoutIdLookup, so the HashMap is built on the
    // first call here and not when the outer class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxes the Integer. For example, "layout/item_banner_0" gives R.layout.item_banner, while a
    // tag absent from the map, such as "layout/unknown_0", gives 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Translates a binding variable ID into its name through InnerBrLookup.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Only IDs 0 and 1 are stored. SparseArray.get returns null for any other ID, and that null is
    // returned unchanged.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the other mappers to consult for layouts and variables this one does not cover.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single entry added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new instance is created on each call. The fully qualified name is needed because that
    // class has the same simple name, DataBinderMapperImpl, as this one.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the binding variable names; it is initialized on the first convertBrIdToString call.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // ID 0 is named _all and ID 1 is named item; these are the only variable IDs this mapper can
      // name.
      sKeys.put(0, "_all");
      sKeys.put(1, "item");
    }
  }

  /**
   * Holds the tag-to-layout table in its own class, so its 41 string keys are built only when
   * getLayoutId is first used.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are root tags of the form layout/<name>_0 and values are R.layout IDs. Each key must
     * match, character for character, the literal that getDataBinder compares against for the same
     * layout.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(41);

    static {
      // Entries follow the same order as the codes, starting with code 1, but HashMap lookups do
      // not depend on that order.
      sKeys.put("layout/activity_amount_detail_0", R.layout.activity_amount_detail);
      sKeys.put("layout/activity_bianji_0", R.layout.activity_bianji);
      sKeys.put("layout/activity_camera_0", R.layout.activity_camera);
      sKeys.put("layout/activity_cancel_0", R.layout.activity_cancel);
      sKeys.put("layout/activity_captcha_0", R.layout.activity_captcha);
      sKeys.put("layout/activity_category_module_0", R.layout.activity_category_module);
      sKeys.put("layout/activity_collect_0", R.layout.activity_collect);
      sKeys.put("layout/activity_feedback_0", R.layout.activity_feedback);
      sKeys.put("layout/activity_guanyu_0", R.layout.activity_guanyu);
      sKeys.put("layout/activity_history_0", R.layout.activity_history);
      sKeys.put("layout/activity_image_select_0", R.layout.activity_image_select);
      sKeys.put("layout/activity_interest_detail_0", R.layout.activity_interest_detail);
      sKeys.put("layout/activity_jingxiu_0", R.layout.activity_jingxiu);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_module_interest_0", R.layout.activity_module_interest);
      sKeys.put("layout/activity_pay_0", R.layout.activity_pay);
      sKeys.put("layout/activity_permission_0", R.layout.activity_permission);
      sKeys.put("layout/activity_photo_select_0", R.layout.activity_photo_select);
      sKeys.put("layout/activity_quwei_0", R.layout.activity_quwei);
      sKeys.put("layout/activity_quwei_new_0", R.layout.activity_quwei_new);
      sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
      sKeys.put("layout/activity_user_0", R.layout.activity_user);
      sKeys.put("layout/activity_userinfo_0", R.layout.activity_userinfo);
      sKeys.put("layout/activity_web_0", R.layout.activity_web);
      sKeys.put("layout/item_banner_0", R.layout.item_banner);
      sKeys.put("layout/item_banner_horizontal_0", R.layout.item_banner_horizontal);
      sKeys.put("layout/item_banner_multi_0", R.layout.item_banner_multi);
      sKeys.put("layout/item_banner_vertical_0", R.layout.item_banner_vertical);
      sKeys.put("layout/item_banner_vertical_big_0", R.layout.item_banner_vertical_big);
      sKeys.put("layout/item_banner_vertical_mid_0", R.layout.item_banner_vertical_mid);
      sKeys.put("layout/item_collect_0", R.layout.item_collect);
      sKeys.put("layout/item_entrance_0", R.layout.item_entrance);
      sKeys.put("layout/item_home_module_0", R.layout.item_home_module);
      sKeys.put("layout/item_interest_0", R.layout.item_interest);
      sKeys.put("layout/item_interest_module_0", R.layout.item_interest_module);
      sKeys.put("layout/item_product_0", R.layout.item_product);
      sKeys.put("layout/item_product_beans_0", R.layout.item_product_beans);
      sKeys.put("layout/item_product_new_0", R.layout.item_product_new);
      sKeys.put("layout/item_record_0", R.layout.item_record);
      // Last of the 41 entries, one for each code in INTERNAL_LAYOUT_ID_LOOKUP, so both tables
      // cover the same set of layouts.
      sKeys.put("layout/item_vip_new_0", R.layout.item_vip_new);
    }
  }
}
