/*
 * Handles POSTs to /session-login-challenge. It parses the submitted userId as an int, stores it
 * in the session and forwards to session-login-result.jsp. No credential comparison is made.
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

@WebServlet("/session-login-challenge")
public class SessionLoginChallengeServlet extends HttpServlet {

    protected void doPost(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {

        // 文字化け対策
        request.setCharacterEncoding("UTF-8");

        String userIdText = request.getParameter("userId");
        String password = request.getParameter("password");

        // For example, "1001" becomes 1001. A null or non-numeric value such as "abc" throws
        // NumberFormatException out of doPost before any session is touched.
        int userId = Integer.parseInt(userIdText);

        HttpSession session = request.getSession();

        // TODO: ここにセッションへ保存する処理を追加してください。
        session.setAttribute("loginUserId", userId);

        RequestDispatcher dispatcher =
                request.getRequestDispatcher("session-login-result.jsp");

        dispatcher.forward(request, response);
    }
}
