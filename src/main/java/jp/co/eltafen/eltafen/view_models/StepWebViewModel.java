/*
 * Holds the server paths of the web-based annual report steps and turns some of them into full
 * URLs through the injected handler's buildAuthCookieUrl. Basic, wizards and after expose both a
 * path and a URL. Preview exposes only its path, and year end only its URL.
 */
package jp.co.eltafen.eltafen.view_models;

import jp.co.eltafen.eltafen.internal.di.Injector;
import jp.co.eltafen.eltafen.tools.WebViewHandler;

public class StepWebViewModel {
  private final String basicPath = "/annual_reports/final_return/mobile/basic";
  private final String wizardsPath = "/annual_reports/final_return/mobile/wizards";
  private final String previewPath = "/annual_reports/final_return/preview";
  private final String afterPath = "/annual_reports/final_return/mobile/after";
  private final String yearEndPath = "/year_end";

  WebViewHandler webViewHandler;

  public StepWebViewModel() {
    // Must run before any URL getter, since each one uses webViewHandler. The path getters do not
    // need it.
    Injector.getComponent().inject(this);
  }

  public String getBasicUrl() {
    return webViewHandler.buildAuthCookieUrl(basicPath);
  }

  public String getBasicPath() {
    return basicPath;
  }

  public String getWizardsUrl() {
    return webViewHandler.buildAuthCookieUrl(wizardsPath);
  }

  public String getWizardsPath() {
    return wizardsPath;
  }

  public String getPreviewPath() { return previewPath; }

  public String getAfterUrl() {
    return webViewHandler.buildAuthCookieUrl(afterPath);
  }

  public String getAfterPath() {
    return afterPath;
  }

  public String getYearEndUrl() {
    return webViewHandler.buildAuthCookieUrl(yearEndPath);
  }
}
