/*
 * Serves GET /state-mypage as a page only logged-in users can see. It reads stateLoginUserId and
 * stateLoginUserName from an existing session and asks StateLoginModel.isLoggedIn whether the ID
 * is non-null. If not, it redirects to state-login-form.html. Otherwise it copies both values into
 * request scope and forwards to state-mypage.jsp.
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

@WebServlet("/state-mypage")
public class StateMyPageServlet extends HttpServlet {

    protected void doGet(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {

        // すでに存在するセッションを取得する
        // false を指定することで、勝手に新しいセッションを作らない
        HttpSession session = request.getSession(false);

        // ログインユーザーIDを入れる変数
        String loginUserId = null;

        // ログインユーザー名を入れる変数
        String loginUserName = null;

        // A missing session or a missing attribute leaves loginUserId null, and the user is then
        // treated as logged out. The casts assume String values, as StateLoginServlet stores them.
        // Any other type under those keys would throw ClassCastException.
        if (session != null) {

            // セッションに保存されたログインユーザーIDを取り出す
            loginUserId = (String) session.getAttribute("stateLoginUserId");

            // セッションに保存されたログインユーザー名を取り出す
            loginUserName = (String) session.getAttribute("stateLoginUserName");
        }

        // ログイン状態を確認するModelを生成
        StateLoginModel loginModel = new StateLoginModel();

        // セッションにuserIdが存在するかどうかでログイン状態を判定する
        boolean isLoggedIn = loginModel.isLoggedIn(loginUserId);

        if (!isLoggedIn) {

            // ログインしていない場合は、ログインフォームへ戻す
            response.sendRedirect("state-login-form.html");

            // The return is required because sendRedirect commits the response. Continuing to the
            // forward below would then throw IllegalStateException.
            return;

        }

        // セッションから取り出した値をrequestスコープに移し替える
        // これはEL式でJSPから表示するため
        request.setAttribute("loginUserId", loginUserId);
        // loginUserName is copied as-is and may be null even when the ID is present.
        request.setAttribute("loginUserName", loginUserName);

        // request, response そのものをJSPへ転送するのではなく
        // requestDispatcher を介してJSPへ転送する
        RequestDispatcher dispatcher =
                request.getRequestDispatcher("state-mypage.jsp");

        dispatcher.forward(request, response);

    }
}
