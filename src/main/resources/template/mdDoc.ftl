# ${projectName}
<#list requests as name, params>

## ${name}

<table>
<tr><th>参数名</th><th>类型</th><th>必要参数</th><th>限制</th></tr>
<#list params as param>
<tr><td>${param.key}</td><td>${param.type}</td><td>${param.required?then("必须", "可选")}</td><td>${constraint(param.constraint)}</td></tr>
</#list>
</table>
</#list>
