<%@ taglib uri="com.cj.state" prefix="s" %>
<s:state name="st" default="ca"/>
