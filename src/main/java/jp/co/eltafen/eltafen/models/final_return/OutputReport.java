/*
 * Report job record whose status decides whether its PDF can be fetched. It builds the download
 * path from its id and the file name from its display name.
 */
package jp.co.eltafen.eltafen.models.final_return;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OutputReport implements Serializable {

  public static final int STATUS_FINISHED = 3;

  @SerializedName("id")
  private int id;

  @SerializedName("display_name")
  private String displayName;

  @SerializedName("status")
  private int status;

  public int getId() {
    return id;
  }

  public boolean isFinished() {
    return status == STATUS_FINISHED;
  }

  /**
   * Example: id 42 gives "/reports/42/blue_return/download.pdf".
   */
  public String getDownloadPath() {
    return "/reports/" + id + "/blue_return/download.pdf";
  }

  public String getFileName() {
    return displayName + ".pdf";
  }
}
