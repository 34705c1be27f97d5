<%@ taglib uri="com.cj.state" prefix="s" %>
<s:state name="n" prompt="Pick" none="None" default='<%= request.getParameter("state") %>'/>
