/*
 * Handles the login form POST by checking the submitted userId and password against the fixed pair
 * "1001" and "pass". On a match it creates a session holding loginUserId and loginUserName. On a
 * mismatch it sets an errorMessage request attribute instead. Both outcomes forward to the same
 * JSP, so they differ only in which attributes are set.
 */
package controller;

import jakarta.servlet.RequestDispatcher;
import jakarta.servlet.ServletException;
import jakarta.servlet.annotation.WebServlet;
import jakarta.servlet.http.HttpServlet;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.io.IOException;

@WebServlet("/login-challenge-ans")
public class LoginChallengeAnsServlet extends HttpServlet {

    /**
     * Only POST is handled. Calling equals on the literal means a missing parameter (null) gives
     * false instead of throwing.
     */
    protected void doPost(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {

        // 文字化け対策
        request.setCharacterEncoding("UTF-8");

        // JSPの入力フォームから送られたID
        String userId = request.getParameter("userId");

        // JSPの入力フォームから送られたPW
        String password = request.getParameter("password");

        // 回答A：JSPの変数 isLoginSuccess に対応するJava変数
        boolean isLoginSuccess =
                "1001".equals(userId) && "pass".equals(password);

        // 回答B：ログイン成功判定
        if (isLoginSuccess) {

            // 回答C：成功時だけセッション作成
            HttpSession session = request.getSession();

            // 回答D：ログインユーザーIDをセッションへ保存
            session.setAttribute("loginUserId", userId);

            // セッション内のユーザー名
            session.setAttribute("loginUserName", "学習ユーザー");

            // 成功画面へ転送
            RequestDispatcher dispatcher =
                    request.getRequestDispatcher("login-challenge-mypage-ans.jsp");

            // A forward reuses this request, so the browser still shows /login-challenge-ans and
            // reloading posts the form again.
            dispatcher.forward(request, response);

        } else {

            // 回答E：失敗時のエラーメッセージ
            request.setAttribute("errorMessage", "IDまたはパスワードが違います。");

            // 再度、解答版ログイン画面へ戻す
            RequestDispatcher dispatcher =
                    request.getRequestDispatcher("login-challenge-mypage-ans.jsp");

            // errorMessage is request-scoped and lasts only through this forward. This servlet
            // creates no session on failure.
            dispatcher.forward(request, response);
        }
    }
}
