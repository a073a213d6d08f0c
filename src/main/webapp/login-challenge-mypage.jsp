<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>ログイン（チャレンジ）</title>
</head>
<body>
<% if (session.getAttribute("loginUserId") != null) { %>
<%-- ログイン中：セッションに保存されたユーザー名とIDを表示する --%>
<h1>マイページ</h1>
<p>ようこそ、${loginUserName}さん（ユーザーID：${loginUserId}）</p>
<%-- ログアウト：セッションを破棄する --%>
<form action="logout-challenge" method="post">
<input type="submit" value="ログアウト">
</form>
<% } else { %>
<%-- 未ログイン：エラーメッセージ（あれば）とログインフォームを表示する --%>
<h1>ログイン</h1>
<p>${errorMessage}</p>
<form action="login-challenge" method="post">
ユーザーID：<input type="text" name="userId"><br>
パスワード：<input type="password" name="password"><br>
<input type="submit" value="ログイン">
</form>
<% } %>
</body>
</html>
