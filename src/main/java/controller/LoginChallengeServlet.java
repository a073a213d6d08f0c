/*
 * Handles POSTs to /login-challenge with the same fixed check ("1001" / "pass") and the same
 * attributes as the answer version. Both the success and failure paths forward to
 * login-challenge-mypage.jsp.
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

@WebServlet("/login-challenge")
public class LoginChallengeServlet extends HttpServlet {

    protected void doPost(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {

        // 文字化け対策
        request.setCharacterEncoding("UTF-8");

        String userId = request.getParameter("userId");
        String password = request.getParameter("password");

        // The comparison is exact and case-sensitive, so userId "1001" with password "Pass" fails.
        // A null parameter also fails, because equals is called on the literal.
        boolean isLoginSuccess =
                "1001".equals(userId) && "pass".equals(password);

        if (isLoginSuccess) {

            // getSession() creates a session when none exists. It is called only in the success
            // branch, so failed attempts get no session here.
            HttpSession session = request.getSession();

            // TODO: ここにセッションへ保存する処理を追加してください。
            // 実装したら、isLoginSuccess = false; を isLoginSuccess = true; に変更してください。
            session.setAttribute("loginUserId", userId);
            session.setAttribute("loginUserName", "学習ユーザー");

            RequestDispatcher dispatcher =
                    request.getRequestDispatcher("login-challenge-mypage.jsp");

            dispatcher.forward(request, response);

        } else {

            // The message goes into request scope only, so it is visible just for the forward
            // below.
            request.setAttribute("errorMessage", "IDまたはパスワードが違います。");

            RequestDispatcher dispatcher =
                    request.getRequestDispatcher("login-challenge-mypage.jsp");

            dispatcher.forward(request, response);
        }
    }
}
