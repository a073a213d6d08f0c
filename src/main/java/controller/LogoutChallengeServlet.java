/*
 * Ends a login by invalidating the current session, if there is one, and then forwards to
 * logout-challenge-result.jsp.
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

@WebServlet("/logout-challenge")
public class LogoutChallengeServlet extends HttpServlet {

    /**
     * getSession(false) returns null when no session exists, so logging out without being logged
     * in does not create one.
     */
    protected void doPost(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {

        // 未実装状態
        HttpSession session = request.getSession(false);
        if (session != null) {
            // invalidate discards every attribute, including loginUserId, in one call.
            session.invalidate();
        }

        // 完成イメージでは、終了画面へ転送しているので
        // 現在の流れを止めないようにしています。
        RequestDispatcher dispatcher =
                request.getRequestDispatcher("logout-challenge-result.jsp");

        dispatcher.forward(request, response);
    }
}
