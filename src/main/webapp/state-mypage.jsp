<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>マイページ</title>
</head>
<body>
<h1>マイページ</h1>
<%-- StateMyPageServletがセッションからrequestスコープに移し替えた値 --%>
<p>ようこそ、${loginUserName}さん（ユーザーID：${loginUserId}）</p>
</body>
</html>
