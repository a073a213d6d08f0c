<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>ログインエラー</title>
</head>
<body>
<h1>ログインエラー</h1>
<%-- StateLoginServletがrequestスコープにセットしたエラーメッセージ --%>
<p>${errorMessage}</p>
<a href="state-login-form.html">ログイン画面へ戻る</a>
</body>
</html>
