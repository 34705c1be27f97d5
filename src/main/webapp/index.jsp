<%@ taglib uri="com.cj.state" prefix="cj" %>
<html>
<body>
<form method="get" action="">
  <cj:state name="state" default="${param.state}" prompt="Choose a state or province"
            none="None" canadian="true" pr="true" autoSubmit="true"/>
</form>
</body>
</html>
