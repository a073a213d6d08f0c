<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>セッション保存</title>
</head>
<body>
<h1>セッション保存</h1>
<%-- SessionLoginChallengeServletがセッションに保存したユーザーID --%>
<p>セッションのユーザーID：${sessionScope.loginUserId}</p>
<form action="session-login-challenge" method="post">
ユーザーID：<input type="text" name="userId"><br>
パスワード：<input type="password" name="password"><br>
<input type="submit" value="送信">
</form>
</body>
</html>
