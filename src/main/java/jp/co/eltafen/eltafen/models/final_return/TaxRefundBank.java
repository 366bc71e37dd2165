/*
 * Editable refund-account data that is either a Yucho account (a branch name plus two number
 * parts) or an ordinary bank account (name, type, branch, branch type, account type and number),
 * chosen by useYucho. Three static BiMaps turn the int type codes from JSON into labels and back,
 * and feed both the picker lists and the display strings. Each display and validation method
 * branches on useYucho, so it looks only at the fields of the chosen side.
 */
package jp.co.eltafen.eltafen.models.final_return;

import com.google.common.base.Strings;
import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;
import com.google.common.collect.Lists;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class TaxRefundBank implements Serializable {

  @SerializedName("use_yucho")
  private boolean useYucho;

  @SerializedName("yucho_branch_name")
  private String yuchoBranchName;

  @SerializedName("yucho_account_number1")
  private String yuchoAccountNumber1;

  @SerializedName("yucho_account_number2")
  private String yuchoAccountNumber2;

  @SerializedName("bank_name")
  private String bankName;

  @SerializedName("bank_type")
  private int bankType;

  @SerializedName("branch_name")
  private String branchName;

  @SerializedName("branch_type")
  private int branchType;

  @SerializedName("bank_account_type")
  private int bankAccountType;

  @SerializedName("bank_account_number")
  private String bankAccountNumber;

  /**
   * Lists the labels in code order 0 to 5, so a label's position here equals its code.
   */
  public static List<String> getBankTypeNames() {
    return Lists.newArrayList(bankTypeNames.get(0), bankTypeNames.get(1), bankTypeNames.get(2),
        bankTypeNames.get(3), bankTypeNames.get(4), bankTypeNames.get(5));
  }

  /**
   * name must be one of the mapped labels; for any other value the inverse map yields null, and
   * unboxing that to int throws NullPointerException.
   */
  public static int getBankTypeCode(String name) {
    return bankTypeNames.inverse().get(name);
  }

  /**
   * HashBiMap needs distinct values, and the six labels are distinct. Code 0, which is also what
   * an absent bank_type key leaves, maps to the empty label.
   */
  private static final BiMap<Integer, String> bankTypeNames = HashBiMap.create(new HashMap<Integer, String>() {
    {
      put(0, "");
      put(1, "銀行");
      put(2, "金庫");
      put(3, "組合");
      put(4, "農協");
      put(5, "漁協");
    }
  });

  public static List<String> getBranchTypeNames() {
    return Lists.newArrayList(branchTypeNames.get(0), branchTypeNames.get(1), branchTypeNames.get(2),
        branchTypeNames.get(3), branchTypeNames.get(4), branchTypeNames.get(5));
  }

  public static int getBranchTypeCode(String name) {
    return branchTypeNames.inverse().get(name);
  }

  private static final BiMap<Integer, String> branchTypeNames = HashBiMap.create(new HashMap<Integer, String>() {
    {
      put(0, "");
      put(1, "本店");
      put(2, "支店");
      put(3, "本所");
      put(4, "支所");
      put(5, "出張所");
    }
  });

  /**
   * The codes here are 0, 1, 2, 3, 6 and 9, so list position and code differ: the label at index 4
   * has code 6. Convert a picked label with getAccountTypeCode, not by its index.
   */
  public static List<String> getAccountTypeNames() {
    return Lists.newArrayList(accountTypeNames.get(0), accountTypeNames.get(1), accountTypeNames.get(2),
        accountTypeNames.get(3), accountTypeNames.get(6), accountTypeNames.get(9));
  }

  public static int getAccountTypeCode(String name) {
    return accountTypeNames.inverse().get(name);
  }

  private static final BiMap<Integer, String> accountTypeNames = HashBiMap.create(new HashMap<Integer, String>() {
    {
      put(0, "");
      put(1, "普通");
      put(2, "当座");
      put(3, "納税準備");
      put(6, "貯蓄");
      put(9, "その他");
    }
  });

  public boolean isUseYucho() {
    return useYucho;
  }

  public void setUseYucho(boolean useYucho) {
    this.useYucho = useYucho;
  }

  /**
   * Fixed bank name used for every Yucho account; it is never null or empty.
   */
  public String getYuchoBankName() {
    return "ゆうちょ銀行";
  }

  public String getYuchoBranchName() {
    return yuchoBranchName;
  }

  public void setYuchoBranchName(String yuchoBranchName) {
    this.yuchoBranchName = yuchoBranchName;
  }

  public String getYuchoAccountNumber1() {
    return yuchoAccountNumber1;
  }

  public void setYuchoAccountNumber1(String yuchoAccountNumber1) {
    this.yuchoAccountNumber1 = yuchoAccountNumber1;
  }

  public String getYuchoAccountNumber2() {
    return yuchoAccountNumber2;
  }

  public void setYuchoAccountNumber2(String yuchoAccountNumber2) {
    this.yuchoAccountNumber2 = yuchoAccountNumber2;
  }

  public String getBankName() {
    return bankName;
  }

  public void setBankName(String bankName) {
    this.bankName = bankName;
  }

  public int getBankType() {
    return bankType;
  }

  /**
   * Returns null for a bankType outside 0 to 5, because BiMap.get finds no entry.
   */
  public String getBankTypeName() {
    return bankTypeNames.get(bankType);
  }

  public void setBankType(int bankType) {
    this.bankType = bankType;
  }

  public String getBranchName() {
    return branchName;
  }

  public void setBranchName(String branchName) {
    this.branchName = branchName;
  }

  public int getBranchType() {
    return branchType;
  }

  public String getBranchTypeName() {
    return branchTypeNames.get(branchType);
  }

  public void setBranchType(int branchType) {
    this.branchType = branchType;
  }

  public int getBankAccountType() {
    return bankAccountType;
  }

  public String getBankAccountTypeName() {
    return accountTypeNames.get(bankAccountType);
  }

  public void setBankAccountType(int bankAccountType) {
    this.bankAccountType = bankAccountType;
  }

  public String getBankAccountNumber() {
    return bankAccountNumber;
  }

  public void setBankAccountNumber(String bankAccountNumber) {
    this.bankAccountNumber = bankAccountNumber;
  }

  /**
   * Checks only the text fields of the selected side; type codes are not checked, so a bank
   * account with type 0 still counts as filled.
   */
  public boolean isBankAccountFilled() {
    return useYucho ? !Strings.isNullOrEmpty(yuchoBranchName) && !Strings.isNullOrEmpty(yuchoAccountNumber1)
        && !Strings.isNullOrEmpty(yuchoAccountNumber2) : !Strings
        .isNullOrEmpty(bankName) && !Strings.isNullOrEmpty(branchName) && !Strings.isNullOrEmpty(bankAccountNumber);
  }

  public String getBankDisplayName() {
    // Bank name followed by its type label; for example, name "ABC" with type 1 yields "ABC銀行",
    // and type 0 appends nothing.
    return useYucho ? getYuchoBankName() : getBankName() + bankTypeNames.get(getBankType());
  }

  public boolean isBankDetailsValid() {
    boolean res = true;
    // In the Yucho case the fixed name is never empty, so this method returns true whenever
    // useYucho is set.
    if (useYucho) {
      if (Strings.isNullOrEmpty(getYuchoBankName())) {
        res = false;
      }
    } else {
      if (Strings.isNullOrEmpty(getBankName())) {
        res = false;
      }
    }
    return res;
  }

  public String getBranchDisplayName() {
    // As in getBankDisplayName, the branch type label is appended to the branch name only for
    // ordinary banks.
    return useYucho ? getYuchoBranchName() : getBranchName() + branchTypeNames.get(getBranchType());
  }

  public boolean isBranchValid() {
    boolean res = true;
    if (useYucho) {
      if (Strings.isNullOrEmpty(getYuchoBranchName())) {
        res = false;
      }
    } else {
      if (Strings.isNullOrEmpty(getBranchName())) {
        res = false;
      }
    }
    return res;
  }

  public String getAccountDisplayName() {
    // Type 0 is handled on its own so no leading space appears: type 1 with number "1234567" gives
    // "普通 1234567", and type 0 gives "1234567".
    String s = getBankAccountType() == 0 ? "" : accountTypeNames.get(getBankAccountType()) + " ";
    // A Yucho account shows its two parts joined, for example "12345 - 6789", and the account type
    // is ignored.
    return useYucho ? getYuchoAccountNumber1() + " - " + getYuchoAccountNumber2() : s
        + getBankAccountNumber();
  }

  /**
   * A Yucho account needs both number parts non-empty, while a bank account needs only the number
   * and not a type.
   */
  public boolean isAccountValid() {
    boolean res = true;
    if (useYucho) {
      if (Strings.isNullOrEmpty(getYuchoAccountNumber1()) || Strings.isNullOrEmpty(getYuchoAccountNumber2())) {
        res = false;
      }
    } else {
      if (Strings.isNullOrEmpty(getBankAccountNumber())) {
        res = false;
      }
    }
    return res;
  }
}
