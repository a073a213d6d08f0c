/*
 * Handles POSTs to /state-login by passing the credential check to StateLoginModel.isLoginSuccess.
 * On success it stores stateLoginUserId and stateLoginUserName in the session and redirects to
 * state-mypage. StateMyPageServlet reads those exact keys, so they must stay in sync. On failure
 * it sets errorMessage and forwards to state-login-error.jsp.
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

import model.StateLoginModel;

@WebServlet("/state-login")
public class StateLoginServlet extends HttpServlet {

    protected void doPost(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {

        // 文字化け防止
        request.setCharacterEncoding("UTF-8");

        // HTMLの入力フォームから送られたユーザーIDを受け取る
        // name="userId" に対応
        String userId = request.getParameter("userId");

        // HTMLの入力フォームから送られたパスワードを受け取る
        // name="password" に対応
        String password = request.getParameter("password");

        // ログイン判定を行うModelを生成
        StateLoginModel loginModel = new StateLoginModel();

        // ユーザーIDとパスワードを判定してもらう
        boolean isLoginSuccess = loginModel.isLoginSuccess(userId, password);

        // Success uses a redirect, which makes the browser issue a new GET to state-mypage.
        // Request attributes do not survive that second request, which is why the user data goes
        // into the session. A reload of the resulting page also will not resubmit the password.
        if (isLoginSuccess) {

            // ログイン成功時だけ、セッションを取得する
            HttpSession session = request.getSession();

            // セッションにログインユーザーIDを保存する
            // ここでセッションスコープに保存される
            session.setAttribute("stateLoginUserId", userId);

            // セッションにログインユーザー名を保存する
            session.setAttribute("stateLoginUserName", "学習ユーザー");

            // マイページ（state-mypage）へリダイレクトする
            // リダイレクト先では、セッションに保存された
            // stateLoginUserIdを参照してログイン状態を判定する
            response.sendRedirect("state-mypage");

        } else {

            // ログイン失敗時は、エラーメッセージをセットする
            request.setAttribute("errorMessage", "IDまたはパスワードが違います。");

            // エラー画面（JSP）へ転送する
            RequestDispatcher dispatcher =
                    request.getRequestDispatcher("state-login-error.jsp");

            // A forward is used here so that errorMessage, which is request-scoped, stays visible
            // to the error page.
            dispatcher.forward(request, response);

        }
    }
}
