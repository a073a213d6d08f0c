<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>ログアウト</title>
</head>
<body>
<h1>ログアウトしました。</h1>
<a href="login-challenge-mypage.jsp">ログイン画面へ戻る</a>
</body>
</html>
