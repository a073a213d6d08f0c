package model;

// DBにもサーブレットにも依存しないログイン判定Model
public class StateLoginModel {

    /**
     * Requires an exact, case-sensitive match on 1001 / pass, and null returns false. isLoggedIn
     * below treats any non-null id, even an empty one, as logged in.
     */
    public boolean isLoginSuccess(String userId, String password) {

        // 【仮のログインチェック】
        // 本来はDBや外部データソースからユーザー情報を検索して判定する
        // 今回のアプリでは固定値（1001, pass）で仮チェックする
        if ("1001".equals(userId) && "pass".equals(password)) {

            // ログイン成功
            return true;

        } else {

            // ログイン失敗
            return false;

        }

    }

    // セッションにuserIdが存在するかを引数を見て判定する
    public boolean isLoggedIn(String loginUserId) {

        // ＊＊「ログイン中か」を判定するメソッド＊＊
        // ログイン時にセッションへ保存された userId が存在するかを判定する
        // userId が存在する場合のみ、ログイン中とみなす
        if (loginUserId != null) {

            // userIdが存在する＝ログイン中
            return true;

        } else {

            // userIdが存在しない＝未ログインまたはセッション切れ
            return false;

        }

    }

}
