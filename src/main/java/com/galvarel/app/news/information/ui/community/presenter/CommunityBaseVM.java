/*
 * Base paged view model for community post lists. It creates a GameHttpApi for subclasses, leaves
 * load() empty for them to override, and offers ifShowCircleJc to strip posts from a list in
 * place.
 */
package com.galvarel.app.news.information.ui.community.presenter;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.galvarel.app.base.common.api.encrypt.StringChartEncrypt;
import com.galvarel.app.base.common.presenter.LoadMoreVM;

import java.util.Iterator;
import java.util.List;

import unnamed.CommunityPost2;
import unnamed.ContentFilterSwitch;
import unnamed.GameHttpApi;

public class CommunityBaseVM extends LoadMoreVM<CommunityPost2> {

  protected GameHttpApi api;

  {
    api = new GameHttpApi();
  }

  public CommunityBaseVM(@NonNull Application application) {
    super(application);
  }

  /**
   * Empty here, so this class requests nothing by itself; subclasses such as CommunityHotVM
   * override it to issue their request.
   */
  @Override
  protected void load() {

  }



  /**
   * Mutates the given list. When ContentFilterSwitch is off, it removes each non-null post whose
   * content contains the getJCai() string, and null entries stay. Iterator.remove avoids a
   * ConcurrentModificationException, and any exception stops filtering part-way and is only
   * printed.
   */
  public void ifShowCircleJc(List<CommunityPost2> list) {
    if (!ContentFilterSwitch.isEnabled()) {
      try {
        Iterator<CommunityPost2> iterator = list.iterator();
        while (iterator.hasNext()) {
          CommunityPost2 postBean = iterator.next();
          if (postBean != null) {
            if (!TextUtils.isEmpty(postBean.content) && postBean.content.contains(StringChartEncrypt.getJCai())) {
              iterator.remove();
            }
          }
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }
}
